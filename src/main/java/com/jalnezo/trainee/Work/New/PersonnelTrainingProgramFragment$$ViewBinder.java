/*
 * Binds PersonnelTrainingProgramFragment's own views on top of the bindings made by the parent
 * list fragment's binder. bind calls the parent first, then looks up four required views and
 * routes debounced back-icon clicks to the fragment's onClick. unbind clears the parent's fields
 * first and then these four.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class PersonnelTrainingProgramFragment$$ViewBinder<T extends com.jalnezo.trainee.Work.New.PersonnelTrainingProgramFragment> extends com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so fields declared in the base list fragment are set before
    // the ones below.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName'");
    target.tvCollegeName = finder.castView(view, R.id.tv_college_name, "field 'tvCollegeName'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tvCollegeName = null;
  }
}
