/*
 * Connects LoginFragment's ten view fields to views in an inflated layout, and sends clicks on
 * four of them to the fragment's single onClick method. bind looks up each id with
 * findRequiredView, which ButterKnife makes throw when the view is absent, then casts the result
 * to the field's type with castView. unbind nulls the same ten fields so the fragment keeps no
 * references to a destroyed view hierarchy.
 */
package com.jalnezo.trainee.Account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class LoginFragment$$ViewBinder<T extends com.jalnezo.trainee.Account.LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its lookup
    // and before view is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    target.cbPwdShowStatus = finder.castView(view, R.id.cb_pwd_show_status, "field 'cbPwdShowStatus'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onClick'");
    target.btLogin = finder.castView(view, R.id.bt_login, "field 'btLogin'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the login button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_agreement, "field 'llAgreement' and method 'onClick'");
    target.llAgreement = finder.castView(view, R.id.ll_agreement, "field 'llAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvAgreement and tvUniversityName get no listener; only the four ids named in the fragment's
    // @OnClick are wired to onClick.
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.ll_choose_university, "field 'llChooseUniversity' and method 'onClick'");
    target.llChooseUniversity = finder.castView(view, R.id.ll_choose_university, "field 'llChooseUniversity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_university_name, "field 'tvUniversityName'");
    target.tvUniversityName = finder.castView(view, R.id.tv_university_name, "field 'tvUniversityName'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; after it every bound
    // field is null until the next bind.
    target.refreshIndicator = null;
    target.etNumber = null;
    target.etPassword = null;
    target.cbPwdShowStatus = null;
    target.btLogin = null;
    target.tvForgetPassword = null;
    target.llAgreement = null;
    target.tvAgreement = null;
    target.llChooseUniversity = null;
    target.tvUniversityName = null;
  }
}
