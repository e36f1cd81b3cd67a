/*
 * Connects BindPhoneNumberFragment to its inflated layout. bind looks up each of the seven view
 * ids with findRequiredView, casts each view to its field's type, and stores it on the target. It
 * also sends clicks from the two buttons to the target's onClick. unbind sets the same seven
 * fields back to null so the fragment no longer holds the views. The fragment calls bind from
 * onCreateView before it touches any field.
 */
package com.jalnezo.trainee.Account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class BindPhoneNumberFragment$$ViewBinder<T extends com.jalnezo.trainee.Account.BindPhoneNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id here must exist in fragment_bind_phone_number.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.bt_get_verify, "field 'btGetVerify' and method 'onClick'");
    target.btGetVerify = finder.castView(view, R.id.bt_get_verify, "field 'btGetVerify'");
    // DebouncingOnClickListener drops rapid repeated clicks and passes the rest to doClick, so a
    // double tap on btGetVerify gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The text fields and the checkbox get no listener here; the fragment attaches the checkbox
    // listener itself in initView.
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = finder.castView(view, R.id.et_verify, "field 'etVerify'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    target.cbPwdShowStatus = finder.castView(view, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    // btConfirm shares the same onClick as btGetVerify, and the fragment tells them apart by
    // comparing views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so any field added to bind also needs a line here.
    target.refreshIndicator = null;
    target.btGetVerify = null;
    target.etPhoneNumber = null;
    target.etVerify = null;
    target.etPassword = null;
    target.cbPwdShowStatus = null;
    target.btConfirm = null;
  }
}
