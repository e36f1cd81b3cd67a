/*
 * Binds WeeklyReportListViewHolder's eight view fields to views found in a report row and clears
 * them again on unbind.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class WeeklyReportListViewHolder$$ViewBinder<T extends WeeklyReportListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if its id is absent from source, and castView throws if the
   * view does not match the field's type; the quoted field name is put in the message. All eight
   * views must therefore exist in the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week_number, "field 'tvWeekNumber'");
    target.tvWeekNumber = finder.castView(view, R.id.tv_week_number, "field 'tvWeekNumber'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_no_content, "field 'llNoContent'");
    target.llNoContent = finder.castView(view, R.id.ll_no_content, "field 'llNoContent'");
    view = finder.findRequiredView(source, R.id.ll_have_content, "field 'llHaveContent'");
    target.llHaveContent = finder.castView(view, R.id.ll_have_content, "field 'llHaveContent'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
  }

  @Override public void unbind(T target) {
    // Every field is set to null, releasing the row's views; onModelToUI would fail on these
    // fields until the holder is bound again.
    target.tvWeekNumber = null;
    target.tvStatus = null;
    target.llNoContent = null;
    target.llHaveContent = null;
    target.ivPicture = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.ratingBar = null;
  }
}
