/*
 * Wires the password-change screen's views into a ModifyPasswordFragment. bind looks up each view
 * by id in source, casts it to its field's type and stores it on the target. It also gives the
 * back icon and the confirm button click handlers that forward to target.onClick. unbind clears
 * the same eight fields so the fragment stops holding the views. bind has to run before the
 * fragment touches any of these fields.
 */
package com.jalnezo.trainee.Account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class ModifyPasswordFragment$$ViewBinder<T extends com.jalnezo.trainee.Account.ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in source, so a layout
    // missing an id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once. The clicked view is passed through so
    // onClick can tell which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.cb_old_pwd_show_status, "field 'cbOldPwdShowStatus'");
    target.cbOldPwdShowStatus = finder.castView(view, R.id.cb_old_pwd_show_status, "field 'cbOldPwdShowStatus'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.cb_new_pwd_show_status, "field 'cbNewPwdShowStatus'");
    target.cbNewPwdShowStatus = finder.castView(view, R.id.cb_new_pwd_show_status, "field 'cbNewPwdShowStatus'");
    // The description names both the field and the method because this one view feeds both
    // bindings.
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    // Both listeners call the same onClick, which dispatches on view identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field that bind set is nulled here, so a field added to bind also needs a line in this
    // method.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.etOldPassword = null;
    target.cbOldPwdShowStatus = null;
    target.etNewPassword = null;
    target.cbNewPwdShowStatus = null;
    target.btConfirm = null;
  }
}
