/*
 * Connects a CompanyChangeDetailFragment to its inflated layout. bind looks up each view by
 * resource ID, casts it to the field's type and stores it in the fragment. For five of those views
 * it also installs a click listener that forwards to the fragment's single onClick handler. unbind
 * clears the same fields afterwards. bind must run once the layout exists and before any field is
 * read, because the fragment's setup code reads these fields directly.
 */
package com.jalnezo.trainee.Work;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

/**
 * Generic over the fragment type so the same binder serves subclasses; the target's fields must be
 * visible from this package because they are assigned directly.
 */
public class CompanyChangeDetailFragment$$ViewBinder<T extends com.jalnezo.trainee.Work.CompanyChangeDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs every lookup in order. ButterKnife's findRequiredView throws, naming the quoted field,
   * when the ID is absent from source, and castView throws when the view is not of the field's
   * type. A layout missing any of these 27 views therefore stops binding at that entry, with the
   * earlier fields already set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for entries that need both a field and a click listener, so one
    // lookup serves both the cast and the wiring.
    View view;
    target.refreshIndicator = (RefreshIndicator) finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and onClick, so a missing view's error message points
    // at both uses.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = (ImageView) finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener ignores further clicks, on any view using this listener type,
    // until the main thread runs the re-enable it posts, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every wired view calls the same target method; the fragment tells them apart by
        // comparing the passed view with its bound fields.
        target.onClick(p0);
      }
    });
    target.ivUserAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'"), R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.tvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
    target.ivAuditStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_audit_status, "field 'ivAuditStatus'"), R.id.iv_audit_status, "field 'ivAuditStatus'");
    target.tvDate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    target.mapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.map_view, "field 'mapView'"), R.id.map_view, "field 'mapView'");
    target.tvReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
    target.tvCompanyName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress'"), R.id.tv_company_address, "field 'tvCompanyAddress'");
    target.tvIndustry = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry'"), R.id.tv_industry, "field 'tvIndustry'");
    target.tvJobs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jobs, "field 'tvJobs'"), R.id.tv_jobs, "field 'tvJobs'");
    target.tvSalary = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
    target.tvCompanyTutorName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_tutor_name, "field 'tvCompanyTutorName'"), R.id.tv_company_tutor_name, "field 'tvCompanyTutorName'");
    // The tv_message view is stored in tvCompanySendSms; ID and field names differ, so search by
    // ID when changing the layout.
    view = (View) finder.findRequiredView(source, R.id.tv_message, "field 'tvCompanySendSms' and method 'onClick'");
    target.tvCompanySendSms = (TextView) finder.castView(view, R.id.tv_message, "field 'tvCompanySendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_call, "field 'tvCompanyCall' and method 'onClick'");
    target.tvCompanyCall = (TextView) finder.castView(view, R.id.tv_call, "field 'tvCompanyCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlApprover = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_approver, "field 'rlApprover'"), R.id.rl_approver, "field 'rlApprover'");
    target.tvTutorName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tutor_name, "field 'tvTutorName'"), R.id.tv_tutor_name, "field 'tvTutorName'");
    target.ivTutorAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_tutor_avatar, "field 'ivTutorAvatar'"), R.id.iv_tutor_avatar, "field 'ivTutorAvatar'");
    target.llSuggestion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_suggestion, "field 'llSuggestion'"), R.id.ll_suggestion, "field 'llSuggestion'");
    target.ivReviewerAvatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'"), R.id.iv_reviewer_avatar, "field 'ivReviewerAvatar'");
    target.tvReviewerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reviewer_name, "field 'tvReviewerName'"), R.id.tv_reviewer_name, "field 'tvReviewerName'");
    target.tvSuggestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'"), R.id.tv_suggestion, "field 'tvSuggestion'");
    // The resubmit and cancel buttons are both bound and wired whatever their visibility; the
    // fragment shows one or the other once details load.
    view = (View) finder.findRequiredView(source, R.id.bt_resubmit, "field 'btResubmit' and method 'onClick'");
    target.btResubmit = (Button) finder.castView(view, R.id.bt_resubmit, "field 'btResubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_cancel_audit, "field 'btCancelAudit' and method 'onClick'");
    target.btCancelAudit = (Button) finder.castView(view, R.id.bt_cancel_audit, "field 'btCancelAudit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the same 27 fields so the fragment stops referencing the view hierarchy. The click
   * listeners stay attached to the views, and calling a method on any field after this throws
   * NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivAuditStatus = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.mapView = null;
    target.tvReason = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvIndustry = null;
    target.tvJobs = null;
    target.tvSalary = null;
    target.tvCompanyTutorName = null;
    target.tvCompanySendSms = null;
    target.tvCompanyCall = null;
    target.rlApprover = null;
    target.tvTutorName = null;
    target.ivTutorAvatar = null;
    target.llSuggestion = null;
    target.ivReviewerAvatar = null;
    target.tvReviewerName = null;
    target.tvSuggestion = null;
    target.btResubmit = null;
    target.btCancelAudit = null;
  }
}
