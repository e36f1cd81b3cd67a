/*
 * Wires the views of MicroResumeDetailFragment's layout into the fragment's fields and sends the
 * back arrow's clicks to its onClick. ButterKnife.bind(target, view) finds this binder by its
 * class name. bind looks up each id in the source view, casts it to the field's type and assigns
 * it, and unbind clears the same fourteen fields. Each id and field pair must match the fragment's
 * @Bind annotations and the ids in its layout.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class MicroResumeDetailFragment$$ViewBinder<T extends com.jalnezo.trainee.Mine.MicroResumeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here, with the quoted
   * field description in the error message, instead of leaving a null field for later code to trip
   * over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.refreshIndicator = finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    // The back arrow's view goes into a local because it is both a field and the click source, so
    // one lookup feeds both the cast and the listener.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passes the clicked view through so that onClick can compare it against ivTitleBarLeft.
          target.onClick(p0);
        }
      });
    target.ivUserAvatar = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'"), R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.tvStudentNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'"), R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentCollege = finder.castView((View) finder.findRequiredView(source, R.id.tv_student_college, "field 'tvStudentCollege'"), R.id.tv_student_college, "field 'tvStudentCollege'");
    target.tvStudentSpecialty = finder.castView((View) finder.findRequiredView(source, R.id.tv_student_specialty, "field 'tvStudentSpecialty'"), R.id.tv_student_specialty, "field 'tvStudentSpecialty'");
    target.tvStudentClass = finder.castView((View) finder.findRequiredView(source, R.id.tv_student_class, "field 'tvStudentClass'"), R.id.tv_student_class, "field 'tvStudentClass'");
    target.tvStudentPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_student_phone, "field 'tvStudentPhone'"), R.id.tv_student_phone, "field 'tvStudentPhone'");
    target.llMineAdvantage = finder.castView((View) finder.findRequiredView(source, R.id.ll_mine_advantage, "field 'llMineAdvantage'"), R.id.ll_mine_advantage, "field 'llMineAdvantage'");
    target.tvMineAdvantage = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_advantage, "field 'tvMineAdvantage'"), R.id.tv_mine_advantage, "field 'tvMineAdvantage'");
    target.llWorkExperience = finder.castView((View) finder.findRequiredView(source, R.id.ll_work_experience, "field 'llWorkExperience'"), R.id.ll_work_experience, "field 'llWorkExperience'");
    target.lvWorkExperience = finder.castView((View) finder.findRequiredView(source, R.id.lv_work_experience, "field 'lvWorkExperience'"), R.id.lv_work_experience, "field 'lvWorkExperience'");
  }

  /**
   * Clears every field that bind sets, so that after unbinding the fragment holds no references
   * into the inflated view hierarchy.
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
    target.llMineAdvantage = null;
    target.tvMineAdvantage = null;
    target.llWorkExperience = null;
    target.lvWorkExperience = null;
  }
}
