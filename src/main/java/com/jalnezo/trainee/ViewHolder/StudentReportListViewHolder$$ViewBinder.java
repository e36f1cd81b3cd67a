/*
 * Binds StudentReportListViewHolder's avatar, name and time fields to views found in a row, and
 * clears them on unbind.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class StudentReportListViewHolder$$ViewBinder<T extends StudentReportListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from source, and castView throws if the view is
    // not the field's type; the quoted field name goes into the message.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvTime = null;
  }
}
