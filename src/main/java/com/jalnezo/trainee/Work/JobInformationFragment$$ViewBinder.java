/*
 * Connects the job information form's views to a JobInformationFragment and detaches them again.
 * bind looks up each view by id in the given source, casts it to the field's type and stores it on
 * the target, and attaches a click listener to seven of them that all forward to the fragment's
 * single onClick handler. unbind clears the same fifteen view fields so the fragment no longer
 * refers to the destroyed view tree.
 */
package com.jalnezo.trainee.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * The type parameter lets this binder serve JobInformationFragment or any subclass, since it only
 * touches the fields and the onClick method the base class declares.
 */
public class JobInformationFragment$$ViewBinder<T extends JobInformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted description if the id is absent from the source, so
   * a layout missing any of these fifteen ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only label error messages; the cast that follows uses the target
    // field's type, so a layout view of the wrong class fails at castView rather than later.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description mentions both the field and 'onClick' because this one lookup serves both
    // the field assignment and the click listener attached below.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap calls onClick once; every clickable view here gets its own instance that forwards
    // to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through unchanged, because onClick works out which control
        // was tapped by comparing it with the bound fields.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_company_code, "field 'etCompanyCode'");
    target.etCompanyCode = finder.castView(view, R.id.et_company_code, "field 'etCompanyCode'");
    view = finder.findRequiredView(source, R.id.tv_company_location, "field 'tvCompanyLocation' and method 'onClick'");
    target.tvCompanyLocation = finder.castView(view, R.id.tv_company_location, "field 'tvCompanyLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_company_address, "field 'etCompanyAddress'");
    target.etCompanyAddress = finder.castView(view, R.id.et_company_address, "field 'etCompanyAddress'");
    view = finder.findRequiredView(source, R.id.et_company_contact, "field 'etCompanyContact'");
    target.etCompanyContact = finder.castView(view, R.id.et_company_contact, "field 'etCompanyContact'");
    view = finder.findRequiredView(source, R.id.et_company_contact_phone, "field 'etCompanyContactPhone'");
    target.etCompanyContactPhone = finder.castView(view, R.id.et_company_contact_phone, "field 'etCompanyContactPhone'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onClick'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.et_work, "field 'etWork'");
    target.etWork = finder.castView(view, R.id.et_work, "field 'etWork'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType' and method 'onClick'");
    target.tvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_scale, "field 'tvCompanyScale' and method 'onClick'");
    target.tvCompanyScale = finder.castView(view, R.id.tv_company_scale, "field 'tvCompanyScale'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit button is bound last, but order does not matter to onClick, since every field is
    // set before bind returns and a tap can only arrive afterward.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only fields are cleared; the listeners stay on the old views, which are discarded with the
   * layout.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.etCompanyName = null;
    target.etCompanyCode = null;
    target.tvCompanyLocation = null;
    target.etCompanyAddress = null;
    target.etCompanyContact = null;
    target.etCompanyContactPhone = null;
    target.tvIndustry = null;
    target.etWork = null;
    target.tvPay = null;
    target.tvCompanyType = null;
    target.tvCompanyScale = null;
    target.btSubmit = null;
  }
}
