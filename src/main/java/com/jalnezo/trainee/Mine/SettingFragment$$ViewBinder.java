/*
 * Connects a SettingFragment's view fields and tap handling to the views of an inflated layout.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on target. For the eight tappable views it also installs a listener that forwards the
 * tap to target.onClick, where the tapped view decides the action. unbind sets the same twelve
 * fields back to null, so bind has to run before the fragment reads any of them.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field and
    // listener are set.
    View view;
    // findRequiredView fails instead of returning null, and the quoted description names the field
    // in that failure message.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and onClick because this view is stored and also gets a
    // listener.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops repeated taps that arrive before the previous tap has
    // finished, so a quick double tap does not open two screens or two dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the tapped view, the same object just stored in the field, which is how onClick
          // recognises it.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'");
    target.tvCacheSize = (TextView) finder.castView(view, R.id.tv_cache_size, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onClick'");
    target.rlClearCache = (RelativeLayout) finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = (RelativeLayout) finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt_log_out, "field 'btLogOut' and method 'onClick'");
    target.btLogOut = (Button) finder.castView(view, R.id.bt_log_out, "field 'btLogOut'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onClick'");
    target.rlModifyPassword = (RelativeLayout) finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_modify_phone_number, "field 'rlModifyPhoneNumber' and method 'onClick'");
    target.rlModifyPhoneNumber = (RelativeLayout) finder.castView(view, R.id.rl_modify_phone_number, "field 'rlModifyPhoneNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_check_new_version, "field 'rlCheckNewVersion' and method 'onClick'");
    target.rlCheckNewVersion = (RelativeLayout) finder.castView(view, R.id.rl_check_new_version, "field 'rlCheckNewVersion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_feedback, "field 'rlFeedBack' and method 'onClick'");
    target.rlFeedBack = (RelativeLayout) finder.castView(view, R.id.rl_feedback, "field 'rlFeedBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The version label is only displayed, so it gets no listener.
    view = finder.findRequiredView(source, R.id.tv_version_name, "field 'tvVersionName'");
    target.tvVersionName = (TextView) finder.castView(view, R.id.tv_version_name, "field 'tvVersionName'");
  }

  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tvCacheSize = null;
    target.rlClearCache = null;
    target.rlAboutUs = null;
    target.btLogOut = null;
    target.rlModifyPassword = null;
    target.rlModifyPhoneNumber = null;
    target.rlCheckNewVersion = null;
    target.rlFeedBack = null;
    target.tvVersionName = null;
  }
}
