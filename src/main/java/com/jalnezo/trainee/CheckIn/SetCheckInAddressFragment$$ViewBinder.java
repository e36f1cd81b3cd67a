/*
 * Wires the views of SetCheckInAddressFragment to its fields and routes their clicks to the
 * fragment. bind runs once per inflated layout. It looks up each view by resource id, casts it to
 * the field's type and stores it on the target. For the five tappable views it also installs a
 * click listener. unbind later clears every field that bind set. The fragment's onClick tells
 * views apart by comparing against these fields, so those fields must be bound before any click is
 * handled.
 */
package com.jalnezo.trainee.CheckIn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class SetCheckInAddressFragment$$ViewBinder<T extends SetCheckInAddressFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fifteen fields are assigned in the order they are looked up. The last argument of each call is
   * only a description used in the error raised when a view is absent or of the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately if the id is missing from the inflated source, so a
    // layout without any of these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and onClick because this view is needed for the
    // assignment and for the click listener below.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops taps that arrive in quick succession. It forwards the clicked
    // view to the fragment's single onClick, which dispatches on which field the view equals.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_parent, "field 'svParent'");
    target.svParent = finder.castView(view, R.id.sv_parent, "field 'svParent'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_company_address, "field 'etCompanyAddress'");
    target.etCompanyAddress = finder.castView(view, R.id.et_company_address, "field 'etCompanyAddress'");
    view = finder.findRequiredView(source, R.id.tv_work, "field 'tvWork' and method 'onClick'");
    target.tvWork = finder.castView(view, R.id.tv_work, "field 'tvWork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_work, "field 'etWork'");
    target.etWork = finder.castView(view, R.id.et_work, "field 'etWork'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_company_contact_name, "field 'etCompanyContactName'");
    target.etCompanyContactName = finder.castView(view, R.id.et_company_contact_name, "field 'etCompanyContactName'");
    view = finder.findRequiredView(source, R.id.et_company_contact_phone, "field 'etCompanyContactPhone'");
    target.etCompanyContactPhone = finder.castView(view, R.id.et_company_contact_phone, "field 'etCompanyContactPhone'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigned, releasing the view references. The click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.svParent = null;
    target.tvAddress = null;
    target.mapView = null;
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
