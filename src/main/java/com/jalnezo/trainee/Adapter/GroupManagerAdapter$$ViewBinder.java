/*
 * Binds GroupManagerAdapter's avatar and name fields to the iv_member_avatar and tv_member_name
 * views found in source, and sets both to null on unbind.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.CustomerViews.CircleImageView;
import com.jalnezo.trainee.R;

public class GroupManagerAdapter$$ViewBinder<T extends GroupManagerAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_member_avatar, "field 'ivMemberAvatar'");
    // castView converts the found view to the field's type, here CircleImageView. If the layout
    // holds a view of another class under this id, binding fails with an error naming the field.
    target.ivMemberAvatar = finder.castView(view, R.id.iv_member_avatar, "field 'ivMemberAvatar'");
    view = finder.findRequiredView(source, R.id.tv_member_name, "field 'tvMemberName'");
    target.tvMemberName = finder.castView(view, R.id.tv_member_name, "field 'tvMemberName'");
  }

  @Override public void unbind(T target) {
    target.ivMemberAvatar = null;
    target.tvMemberName = null;
  }
}
