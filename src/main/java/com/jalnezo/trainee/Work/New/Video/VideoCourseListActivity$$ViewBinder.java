/*
 * Binds the list activity's title, back icon, college row and college checkbox after the base list
 * binder has bound its own views, and sends taps on the back icon and the college row to the
 * activity's OnClick. unbind clears the same four fields, and a missing view or one of the wrong
 * type fails during bind.
 */
package com.jalnezo.trainee.Work.New.Video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewActivity$$ViewBinder;
import com.jalnezo.trainee.R;

public class VideoCourseListActivity$$ViewBinder<T extends VideoCourseListActivity> extends BaseListViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited bindings are in place before this class's own
    // fields are set.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_college, "field 'rlCollege' and method 'OnClick'");
    target.rlCollege = finder.castView(view, R.id.rl_college, "field 'rlCollege'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_college, "field 'cbCollege'");
    target.cbCollege = finder.castView(view, R.id.cb_college, "field 'cbCollege'");
  }

  @Override
  public void unbind(T target) {
    // The base binder's fields are cleared first, then these four.
    super.unbind(target);

    target.tvTitle = null;
    target.ivLeft = null;
    target.rlCollege = null;
    target.cbCollege = null;
  }
}
