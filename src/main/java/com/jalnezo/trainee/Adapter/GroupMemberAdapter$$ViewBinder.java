/*
 * Binds GroupMemberAdapter's llItem, ivMemberAvatar and tvMemberName fields to views found by id
 * in source, and sets all three to null on unbind.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.CustomerViews.CircleImageView;
import com.jalnezo.trainee.R;

public class GroupMemberAdapter$$ViewBinder<T extends GroupMemberAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The lookups run in order and each one is required. A missing ll_item stops binding before
    // the avatar and name fields are set.
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.iv_member_avatar, "field 'ivMemberAvatar'");
    target.ivMemberAvatar = finder.castView(view, R.id.iv_member_avatar, "field 'ivMemberAvatar'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
  }

  @Override public void unbind(T target) {
    target.llItem = null;
    target.ivMemberAvatar = null;
    target.tvMemberName = null;
  }
}
