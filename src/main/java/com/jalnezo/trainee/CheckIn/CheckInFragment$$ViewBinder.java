/*
 * Connects each annotated field of a CheckInFragment to the view with the matching id in its
 * inflated layout. It also sends clicks on the title-bar left icon, the title-bar right text and
 * the check-in button to the fragment's one onClick method. bind must run once the layout exists,
 * because every lookup is required and fails with the quoted field description when an id is
 * absent. unbind clears the same fields after the fragment's view goes away.
 */
package com.jalnezo.trainee.CheckIn;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

// Generated code from Butter Knife. Do not modify!
public class CheckInFragment$$ViewBinder<T extends com.jalnezo.trainee.CheckIn.CheckInFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of steps looks the view up by id, then casts it to the field's declared type. The
   * local view variable is reused so that the three clickable views can get their listener right
   * after their field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener drops repeated clicks fired in quick succession before calling
    // target.onClick. All three clickable views share that one handler, which tells them apart by
    // comparing the clicked view with its bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_right_text, "field 'tvTitleRightText' and method 'onClick'");
    target.tvTitleRightText = finder.castView(view, R.id.titlebar_right_text, "field 'tvTitleRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.srfl_parent, "field 'srflParent'");
    target.srflParent = finder.castView(view, R.id.srfl_parent, "field 'srflParent'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.rl_bottom_content, "field 'rlBottomContent'");
    target.rlBottomContent = finder.castView(view, R.id.rl_bottom_content, "field 'rlBottomContent'");
    view = finder.findRequiredView(source, R.id.bt_checkin, "field 'btCheckIn' and method 'onClick'");
    target.btCheckIn = finder.castView(view, R.id.bt_checkin, "field 'btCheckIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_checkin_status, "field 'tvCheckInStatus'");
    target.tvCheckInStatus = finder.castView(view, R.id.tv_checkin_status, "field 'tvCheckInStatus'");
  }

  /**
   * Nulls exactly the thirteen fields assigned in bind so the fragment no longer holds views. The
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarRight = null;
    target.ivTitleBarLeft = null;
    target.tvTitleRightText = null;
    target.srflParent = null;
    target.llParent = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.mapView = null;
    target.rlBottomContent = null;
    target.btCheckIn = null;
    target.tvCheckInStatus = null;
  }
}
