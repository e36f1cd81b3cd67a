/*
 * Connects the basic-information editing screen's layout to its activity. bind finds each required
 * view by resource id in the source, casts it into the matching package-visible field of the
 * target, and attaches click handlers, and unbind clears those fields. The target's onClick tells
 * the clickable views apart by comparing them against the fields set here, so bind has to run
 * before any click arrives. The activity makes sure of this by calling ButterKnife.bind right
 * after setContentView.
 */
package com.jalnezo.trainee.Mine.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class EditBasicInformationActivity$$ViewBinder<T extends com.jalnezo.trainee.Mine.New.EditBasicInformationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if its id is absent from the source, so a layout
   * missing any of these ten views stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops rapid repeat taps. All three click handlers set up here
    // forward to the same target onClick, which branches on the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.ll_native_place, "field 'llNativePlace' and method 'onClick'");
    target.llNativePlace = finder.castView(view, R.id.ll_native_place, "field 'llNativePlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_native_place, "field 'tvNativePlace'");
    target.tvNativePlace = finder.castView(view, R.id.tv_native_place, "field 'tvNativePlace'");
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.et_phone_number, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_height, "field 'etHeight'");
    target.etHeight = finder.castView(view, R.id.et_height, "field 'etHeight'");
    view = finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'");
    target.etWeight = finder.castView(view, R.id.et_weight, "field 'etWeight'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; nothing here removes the click listeners from the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
    target.refreshIndicator = null;
    target.llNativePlace = null;
    target.tvNativePlace = null;
    target.etPhoneNumber = null;
    target.etEmail = null;
    target.etHeight = null;
    target.etWeight = null;
    target.btSave = null;
  }
}
