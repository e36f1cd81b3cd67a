/*
 * Connects MineEditCompanyFragment to its inflated layout. bind looks up twelve views by id and
 * casts each into the fragment field of the same name. It also hooks five of them (back icon,
 * location row, industry label, pay label, submit button) to the fragment's single onClick. unbind
 * clears the same twelve fields.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * The type bound lets this binder serve the fragment or a subclass. target is final so the
 * anonymous listeners can call back into it.
 */
public class MineEditCompanyFragment$$ViewBinder<T extends com.jalnezo.trainee.Mine.MineEditCompanyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that gets both a field and a click listener, so the listener is set on
    // the very object the field receives.
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // goes into that error. castView checks that the view fits the field's declared type.
    target.refreshIndicator = finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener drops a repeat click that arrives before the current one has been
    // processed, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by comparing
        // against the bound fields.
        target.onClick(p0);
      }
    });
    target.etCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'"), R.id.et_company_name, "field 'etCompanyName'");
    view = (View) finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.etCompanyAddres = finder.castView((View) finder.findRequiredView(source, R.id.et_company_address, "field 'etCompanyAddres'"), R.id.et_company_address, "field 'etCompanyAddres'");
    view = (View) finder.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onClick'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etWork = finder.castView((View) finder.findRequiredView(source, R.id.et_work, "field 'etWork'"), R.id.et_work, "field 'etWork'");
    view = (View) finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlTutorInfo = finder.castView((View) finder.findRequiredView(source, R.id.rl_tutor_info, "field 'rlTutorInfo'"), R.id.rl_tutor_info, "field 'rlTutorInfo'");
    view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, so the fragment keeps no view references afterwards; the
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.etCompanyName = null;
    target.rlLocation = null;
    target.tvLocation = null;
    target.etCompanyAddres = null;
    target.tvWork = null;
    target.etWork = null;
    target.tvPay = null;
    target.rlTutorInfo = null;
    target.btSubmit = null;
  }
}
