/*
 * Connects ModifyPhoneNumberFragment to its inflated layout. bind finds each view by id in the
 * given source, casts it to the field's declared type and stores it on the target. It also wires
 * click handling for three of those views to the target's onClick. unbind later clears the same
 * nine fields, so bind must run before the fragment reads them.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

/**
 * The type bound T lets one binder serve the fragment or any subclass of it, since every
 * assignment only touches fields declared on ModifyPhoneNumberFragment.
 */
public class ModifyPhoneNumberFragment$$ViewBinder<T extends ModifyPhoneNumberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its view
    // is found, before the next lookup overwrites the variable.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field (and handler) in that failure, so a layout missing any of these ids stops binding
    // at that point.
    view = (View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = (RefreshIndicator) finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener collapses rapid repeated taps. The back arrow, the get-code button
    // and the confirm button all forward to the same target.onClick, which tells them apart by
    // comparing the clicked view with its bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = (EditText) finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    target.cbPwdShowStatus = (CheckBox) finder.castView(view, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    view = (View) finder.findRequiredView(source, R.id.et_verify, "field 'etVerify'");
    target.etVerify = (EditText) finder.castView(view, R.id.et_verify, "field 'etVerify'");
    view = (View) finder.findRequiredView(source, R.id.bt_get_verify, "field 'btGetVerify' and method 'onClick'");
    target.btGetVerify = (Button) finder.castView(view, R.id.bt_get_verify, "field 'btGetVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = (Button) finder.castView(view, R.id.bt_confirm, "field 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears exactly the nine fields that bind assigned; the click listeners attached in bind are
   * not removed here.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.etPhoneNumber = null;
    target.etPassword = null;
    target.cbPwdShowStatus = null;
    target.etVerify = null;
    target.btGetVerify = null;
    target.btConfirm = null;
  }
}
