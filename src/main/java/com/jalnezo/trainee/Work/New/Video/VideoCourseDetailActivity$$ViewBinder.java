/*
 * Binds the detail activity's eleven view fields to views found in the given source, and sends
 * taps on the back icon and the cover to the activity's single click handler; unbind clears the
 * same fields. Each lookup calls findRequiredView and then castView, so a missing view, or one of
 * the wrong type, fails during bind with the quoted field description in the message instead of
 * leaving a null field.
 */
package com.jalnezo.trainee.Work.New.Video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class VideoCourseDetailActivity$$ViewBinder<T extends VideoCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    // Both click listeners forward to the same target.OnClick, which tells the views apart by
    // comparing them with the bound fields; the debouncing base class filters out rapid repeat
    // taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_load_data, "field 'loadDataLayout'");
    target.loadDataLayout = finder.castView(view, R.id.layout_load_data, "field 'loadDataLayout'");
    view = finder.findRequiredView(source, R.id.n_sv, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.n_sv, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.rl_cover, "field 'rlCover' and method 'OnClick'");
    target.rlCover = finder.castView(view, R.id.rl_cover, "field 'rlCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_number, "field 'tvCourseNumber'");
    target.tvCourseNumber = finder.castView(view, R.id.tv_course_number, "field 'tvCourseNumber'");
    view = finder.findRequiredView(source, R.id.expand_text_view, "field 'expandableTextView'");
    target.expandableTextView = finder.castView(view, R.id.expand_text_view, "field 'expandableTextView'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.my_jz_video, "field 'myJzVideo'");
    target.myJzVideo = finder.castView(view, R.id.my_jz_video, "field 'myJzVideo'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.ivLeft = null;
    target.loadDataLayout = null;
    target.nestedScrollView = null;
    target.rlCover = null;
    target.ivCover = null;
    target.tvCourseTitle = null;
    target.tvCourseNumber = null;
    target.expandableTextView = null;
    target.recyclerView = null;
    target.myJzVideo = null;
  }
}
