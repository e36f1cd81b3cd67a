/*
 * Connects each view of a CompanyChangeFragment to its field and sends taps on five of them to the
 * fragment's single onClick handler. bind looks up every view by resource id in the given source,
 * casts it to the field's declared type and stores it on the target. For the title-bar left icon,
 * location, work, pay and submit views it also attaches a debouncing click listener that passes
 * the tapped view to target.onClick. unbind sets the same eighteen fields back to null.
 */
package com.jalnezo.trainee.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

/**
 * The type parameter is bounded by CompanyChangeFragment, so the assignments below can reach that
 * class's package-private fields from this package. The binder keeps no state of its own.
 */
public class CompanyChangeFragment$$ViewBinder<T extends CompanyChangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call below must stay right
    // after the cast of its own view, before the next lookup reassigns view.
    View view;
    // ButterKnife's findRequiredView fails with the given description when the id is absent from
    // source. A layout missing any of these ids therefore fails binding instead of leaving a field
    // null.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    // castView converts the found View to the type the assignment needs, which is inferred from
    // the field. It reuses the same description if the cast fails.
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // ButterKnife's debouncing listener ignores repeat clicks that come in quick succession, so a
    // double tap on the back icon reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          // The view is passed on unchanged. onClick tells the controls apart by comparing it with
          // the bound fields, so the field must already be assigned, as it is two lines above.
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view = finder.findRequiredView(source, R.id.sv_parent, "field 'svParent'");
    target.svParent = finder.castView(view, R.id.sv_parent, "field 'svParent'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_reason, "field 'etReason'");
    target.etReason = finder.castView(view, R.id.et_reason, "field 'etReason'");
    view = finder.findRequiredView(source, R.id.tv_reason_number, "field 'tvReasonNumber'");
    target.tvReasonNumber = finder.castView(view, R.id.tv_reason_number, "field 'tvReasonNumber'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    // The location text gets the same debounced forwarding. onClick opens the area picker for it.
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_company_address, "field 'etCompanyAddress'");
    target.etCompanyAddress = finder.castView(view, R.id.et_company_address, "field 'etCompanyAddress'");
    // The work text also forwards to onClick, which opens the industry picker.
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onClick'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_work, "field 'etWork'");
    target.etWork = finder.castView(view, R.id.et_work, "field 'etWork'");
    // The pay text forwards to onClick, which opens the pay picker.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.et_company_contact_name, "field 'etCompanyContactName'");
    target.etCompanyContactName = finder.castView(view, R.id.et_company_contact_name, "field 'etCompanyContactName'");
    view = finder.findRequiredView(source, R.id.et_company_contact_phone, "field 'etCompanyContactPhone'");
    target.etCompanyContactPhone = finder.castView(view, R.id.et_company_contact_phone, "field 'etCompanyContactPhone'");
    // The submit button is the last view bound. Its debounced click leads to form validation in
    // onClick.
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick(clicked);
        }
      });
  }

  /**
   * unbind clears the fields in the order bind set them. It does not detach the click listeners
   * from the views.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivTitleBarRight = null;
    target.svParent = null;
    target.tvAddress = null;
    target.mapView = null;
    target.etReason = null;
    target.tvReasonNumber = null;
    target.etCompanyName = null;
    target.tvLocation = null;
    target.etCompanyAddress = null;
    target.tvWork = null;
    target.etWork = null;
    target.tvPay = null;
    target.etCompanyContactName = null;
    target.etCompanyContactPhone = null;
    target.btSubmit = null;
  }
}
