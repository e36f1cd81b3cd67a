/*
 * Connects the avatar image and the four text views of a MineContactAdapter row: bind finds each
 * required view by id in the source and casts it to the target field's type, and unbind nulls all
 * five fields. If a view's class in the layout no longer matches its field type, binding fails at
 * that field.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class MineContactAdapter$$ViewBinder<T extends MineContactAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_identity, "field 'tvIdentity'");
    target.tvIdentity = finder.castView(view, R.id.tv_identity, "field 'tvIdentity'");
    view = finder.findRequiredView(source, R.id.tv_short_message, "field 'tvShortMessage'");
    target.tvShortMessage = finder.castView(view, R.id.tv_short_message, "field 'tvShortMessage'");
    // tv_call is bound as a TextView, although the adapter uses it as the call action.
    view = finder.findRequiredView(source, R.id.tv_call, "field 'tvCall'");
    target.tvCall = finder.castView(view, R.id.tv_call, "field 'tvCall'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvShortMessage = null;
    target.tvCall = null;
  }
}
