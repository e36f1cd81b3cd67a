/*
 * Connects a NewMicroResumeFragment to its inflated layout. bind looks up each view by resource ID
 * inside source and casts it into the matching field of target. For six of those views, it also
 * installs a click listener that forwards to target.onClick. unbind is the counterpart and sets
 * every field that bind assigned back to null. bind must run before the fragment reads any of
 * these fields.
 */
package com.jalnezo.trainee.Mine.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * T lets the same binder serve NewMicroResumeFragment or any subclass. The fields it writes have
 * no access modifier in the fragment, so this class must stay in the same package to assign them
 * directly.
 */
public class NewMicroResumeFragment$$ViewBinder<T extends NewMicroResumeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides how views are located in source, which in ButterKnife can be an Activity, a View
   * or a Dialog. target is final so the anonymous listeners below can capture it. If any required
   * ID is missing from source, findRequiredView throws and binding stops partway, leaving the
   * later fields unset. The quoted description is what that error names.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single reused slot: each lookup overwrites it. A view's listener must therefore be
    // attached before the next findRequiredView call, or it would land on the wrong view.
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    // castView casts the found view to the field's declared type. A layout whose element at this
    // ID has an incompatible class fails here with a named error rather than later, where the
    // field is used.
    target.tvTitleBarTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    // The description names both the field and onClick because this view is bound as a field and
    // also acts as a click source. The same pattern repeats for the five other clickable views.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores any further click, on this or any other debounced view,
    // until the main thread runs its posted re-enable step. A fast double tap therefore reaches
    // onClick once. doClick passes the tapped view so onClick can tell which of its six sources
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RefreshIndicator is a custom view type; the cast succeeds only if the layout declares that
    // class at this ID.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_university_name, "field 'tvUniversityName'");
    target.tvUniversityName = finder.castView(view, R.id.tv_university_name, "field 'tvUniversityName'");
    view = finder.findRequiredView(source, R.id.ll_basic_information, "field 'llBasicInformation'");
    target.llBasicInformation = finder.castView(view, R.id.ll_basic_information, "field 'llBasicInformation'");
    view = finder.findRequiredView(source, R.id.tv_modify_basic_information, "field 'tvModifyBasicInformation' and method 'onClick'");
    target.tvModifyBasicInformation = finder.castView(view, R.id.tv_modify_basic_information, "field 'tvModifyBasicInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_native_place, "field 'tvNativePlace'");
    target.tvNativePlace = finder.castView(view, R.id.tv_native_place, "field 'tvNativePlace'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_height, "field 'tvHeight'");
    target.tvHeight = finder.castView(view, R.id.tv_height, "field 'tvHeight'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
    view = finder.findRequiredView(source, R.id.ll_campus_experience, "field 'llCampusExperience'");
    target.llCampusExperience = finder.castView(view, R.id.ll_campus_experience, "field 'llCampusExperience'");
    view = finder.findRequiredView(source, R.id.tv_modify_campus, "field 'tvModifyCampus' and method 'onClick'");
    target.tvModifyCampus = finder.castView(view, R.id.tv_modify_campus, "field 'tvModifyCampus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName'");
    target.tvCollegeName = finder.castView(view, R.id.tv_college_name, "field 'tvCollegeName'");
    view = finder.findRequiredView(source, R.id.tv_campus_experience, "field 'tvCampusExperience'");
    target.tvCampusExperience = finder.castView(view, R.id.tv_campus_experience, "field 'tvCampusExperience'");
    view = finder.findRequiredView(source, R.id.tv_add_internship, "field 'tvAddInternship' and method 'onClick'");
    target.tvAddInternship = finder.castView(view, R.id.tv_add_internship, "field 'tvAddInternship'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the reference is bound here; the layout manager and adapter for this list are set by
    // the fragment itself.
    view = finder.findRequiredView(source, R.id.rv_internship_experience, "field 'rvInternshipExperience'");
    target.rvInternshipExperience = finder.castView(view, R.id.rv_internship_experience, "field 'rvInternshipExperience'");
    view = finder.findRequiredView(source, R.id.ll_skill, "field 'llSkill'");
    target.llSkill = finder.castView(view, R.id.ll_skill, "field 'llSkill'");
    view = finder.findRequiredView(source, R.id.tv_modify_skill, "field 'tvModifySkill' and method 'onClick'");
    target.tvModifySkill = finder.castView(view, R.id.tv_modify_skill, "field 'tvModifySkill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skill, "field 'tvSkill'");
    target.tvSkill = finder.castView(view, R.id.tv_skill, "field 'tvSkill'");
    view = finder.findRequiredView(source, R.id.ll_self_assessment, "field 'llSelfAssessment'");
    target.llSelfAssessment = finder.castView(view, R.id.ll_self_assessment, "field 'llSelfAssessment'");
    view = finder.findRequiredView(source, R.id.tv_modify_self_assessment, "field 'tvModifySelfAssessment' and method 'onClick'");
    target.tvModifySelfAssessment = finder.castView(view, R.id.tv_modify_self_assessment, "field 'tvModifySelfAssessment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_self_assessment, "field 'tvSelfAssessment'");
    target.tvSelfAssessment = finder.castView(view, R.id.tv_self_assessment, "field 'tvSelfAssessment'");
  }

  /**
   * Nulls the 26 fields that bind assigned, in the same order. The click listeners installed in
   * bind stay on their views and still capture target.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
    target.refreshIndicator = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUniversityName = null;
    target.llBasicInformation = null;
    target.tvModifyBasicInformation = null;
    target.tvBirthday = null;
    target.tvNativePlace = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.llCampusExperience = null;
    target.tvModifyCampus = null;
    target.tvCollegeName = null;
    target.tvCampusExperience = null;
    target.tvAddInternship = null;
    target.rvInternshipExperience = null;
    target.llSkill = null;
    target.tvModifySkill = null;
    target.tvSkill = null;
    target.llSelfAssessment = null;
    target.tvModifySelfAssessment = null;
    target.tvSelfAssessment = null;
  }
}
