/*
 * Links each view field of a NewMineFragment to the view with the matching resource id in its
 * inflated layout, and sends taps on five of those views to the fragment's single onClick method.
 * bind looks each view up with findRequiredView, casts it to the field's type with castView,
 * stores it on the target, and attaches a click listener where a handler is wanted. unbind sets
 * the same eighteen fields back to null. bind must run after the layout is inflated and before any
 * bound field is read.
 */
package com.jalnezo.trainee.Mine.New;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Implements ButterKnife's per-class binder contract. ButterKnife finds this class by its name
 * when the fragment calls ButterKnife.bind.
 */
public class NewMineFragment$$ViewBinder<T extends NewMineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs in field order. Each lookup that fails aborts the whole bind, so the first missing id
   * stops binding of all later fields.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and, for some, to attach a listener.
    View view;
    // A required lookup fails with an error quoting this description string instead of returning
    // null. This means a layout without this id breaks at bind time rather than later at use.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on the title bar
    // icon reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view itself is passed on, and the fragment's onClick tells the five sources
        // apart by comparing it with the fields set here.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlebar_right_text, "field 'tvTitleRightText' and method 'onClick'");
    target.tvTitleRightText = (TextView) finder.castView(view, R.id.titlebar_right_text, "field 'tvTitleRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only a field is bound for the refresh layout, with no click handler. Its refresh listener is
    // attached later by the fragment's own setup code.
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (RefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // The same lookup, cast and click-listener pattern is used for the other tappable views: the
    // two shortcut labels and the avatar.
    view = (View) finder.findRequiredView(source, R.id.tv_micro_resume, "field 'tvMicroResume' and method 'onClick'");
    target.tvMicroResume = (TextView) finder.castView(view, R.id.tv_micro_resume, "field 'tvMicroResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_trainee_statistics, "field 'tvTraineeStatistics' and method 'onClick'");
    target.tvTraineeStatistics = (TextView) finder.castView(view, R.id.tv_trainee_statistics, "field 'tvTraineeStatistics'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'onClick'");
    target.ivUserAvatar = (ImageView) finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, the views are display-only: each gets a field but no listener.
    view = (View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = (View) finder.findRequiredView(source, R.id.tv_university_name, "field 'tvUniversityName'");
    target.tvUniversityName = (TextView) finder.castView(view, R.id.tv_university_name, "field 'tvUniversityName'");
    view = (View) finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName'");
    target.tvCollegeName = (TextView) finder.castView(view, R.id.tv_college_name, "field 'tvCollegeName'");
    view = (View) finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor'");
    target.tvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    view = (View) finder.findRequiredView(source, R.id.tv_class, "field 'tvClass'");
    target.tvClass = (TextView) finder.castView(view, R.id.tv_class, "field 'tvClass'");
    view = (View) finder.findRequiredView(source, R.id.tv_home_address, "field 'tvHomeAddress'");
    target.tvHomeAddress = (TextView) finder.castView(view, R.id.tv_home_address, "field 'tvHomeAddress'");
    // castView checks the found view against the declared type. If the layout used a different
    // container class for this id, binding would fail here.
    view = (View) finder.findRequiredView(source, R.id.ll_company_info, "field 'llCompanyInfo'");
    target.llCompanyInfo = (LinearLayout) finder.castView(view, R.id.ll_company_info, "field 'llCompanyInfo'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = (View) finder.findRequiredView(source, R.id.tv_work, "field 'tvWork'");
    target.tvWork = (TextView) finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view = (View) finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = (TextView) finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = (View) finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvCompanyAddress = (TextView) finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'");
    // This is the last binding. The fragment reads this list view when it builds the contact list.
    view = (View) finder.findRequiredView(source, R.id.rv_contact, "field 'rvContact'");
    target.rvContact = (RecyclerView) finder.castView(view, R.id.rv_contact, "field 'rvContact'");
  }

  /**
   * Clears the references so the fragment does not keep its destroyed view tree alive. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivTitleBarLeft = null;
    target.tvTitleRightText = null;
    target.refreshLayout = null;
    target.tvMicroResume = null;
    target.tvTraineeStatistics = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUniversityName = null;
    target.tvCollegeName = null;
    target.tvMajor = null;
    target.tvClass = null;
    target.tvHomeAddress = null;
    target.llCompanyInfo = null;
    target.tvCompanyName = null;
    target.tvWork = null;
    target.tvSalary = null;
    target.tvCompanyAddress = null;
    target.rvContact = null;
  }
}
