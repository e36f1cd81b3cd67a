/*
 * Wires the views of the MicroResumeFragment layout into the fragment's fields, routes clicks on
 * four of them to its onClick, and clears those fields on unbind. bind looks up each id in the
 * source with findRequiredView and casts it to the field's declared type with castView. For each
 * clickable view it then attaches a DebouncingOnClickListener that forwards the clicked view. The
 * description strings passed with each id name the field and method, and ButterKnife puts them in
 * the error it raises when a required view is missing or has the wrong type. unbind is meant to
 * follow bind for the same target.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class MicroResumeFragment$$ViewBinder<T extends MicroResumeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. Each id must exist in source, or the
   * lookup throws and the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.<RefreshIndicator>castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.<ImageView>castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClick only once. target is final so the anonymous listener can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.<ImageView>castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.<TextView>castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentNumber = finder.<TextView>castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view = finder.findRequiredView(source, R.id.tv_student_college, "field 'tvStudentCollege'");
    target.tvStudentCollege = finder.<TextView>castView(view, R.id.tv_student_college, "field 'tvStudentCollege'");
    view = finder.findRequiredView(source, R.id.tv_student_specialty, "field 'tvStudentSpecialty'");
    target.tvStudentSpecialty = finder.<TextView>castView(view, R.id.tv_student_specialty, "field 'tvStudentSpecialty'");
    view = finder.findRequiredView(source, R.id.tv_student_class, "field 'tvStudentClass'");
    target.tvStudentClass = finder.<TextView>castView(view, R.id.tv_student_class, "field 'tvStudentClass'");
    view = finder.findRequiredView(source, R.id.tv_student_phone, "field 'tvStudentPhone'");
    target.tvStudentPhone = finder.<TextView>castView(view, R.id.tv_student_phone, "field 'tvStudentPhone'");
    // All four clickable views share the same onClick, so the fragment tells them apart by
    // comparing the clicked view with these bound fields.
    view = finder.findRequiredView(source, R.id.rl_mine_advantage, "field 'rlMineAdvantage' and method 'onClick'");
    target.rlMineAdvantage = finder.<RelativeLayout>castView(view, R.id.rl_mine_advantage, "field 'rlMineAdvantage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The view must really be a NoScrollListView; a view of another type at this id makes castView
    // throw.
    view = finder.findRequiredView(source, R.id.lv_work_experience, "field 'lvWorkExperience'");
    target.lvWorkExperience = finder.<NoScrollListView>castView(view, R.id.lv_work_experience, "field 'lvWorkExperience'");
    view = finder.findRequiredView(source, R.id.rl_add_work_experience, "field 'rlAddWorkExperience' and method 'onClick'");
    target.rlAddWorkExperience = finder.<RelativeLayout>castView(view, R.id.rl_add_work_experience, "field 'rlAddWorkExperience'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_show_micro_resume, "field 'btShowMicroResume' and method 'onClick'");
    target.btShowMicroResume = finder.<Button>castView(view, R.id.bt_show_micro_resume, "field 'btShowMicroResume'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Each field goes back to null so the fragment stops holding the views once its layout is gone.
   * The click listeners stay on the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvStudentNumber = null;
    target.tvStudentCollege = null;
    target.tvStudentSpecialty = null;
    target.tvStudentClass = null;
    target.tvStudentPhone = null;
    target.rlMineAdvantage = null;
    target.lvWorkExperience = null;
    target.rlAddWorkExperience = null;
    target.btShowMicroResume = null;
  }
}
