/*
 * Wires the position detail fragment's views to its fields and its click handler through Butter
 * Knife's ViewBinder contract. bind looks up each required id in the source, casts it to the
 * field's type and assigns it directly onto the target, so those fields must stay non-private and
 * in this package. Five views get a debouncing listener that forwards to the target's single
 * onClick: the back arrow, the collect checkbox, the company block, and the apply and refuse
 * buttons. onClick tells these views apart by identity. unbind is the counterpart and must change
 * in step with bind whenever a bound field is added or removed.
 */
package com.jalnezo.trainee.Position;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class PositionDetailFragment$$ViewBinder<T extends PositionDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the quoted description if the id is missing from the source, so the
   * layout must contain all eighteen ids. A view of the wrong type makes the cast fail the same
   * way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both a field and a method because this one view feeds the field and
    // the click handler. The listener goes on the same view instance that was just assigned.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The debouncing base class calls doClick instead of onClick and can drop a second tap that
      // arrives in quick succession, so the target's onClick runs at most once for such a burst.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_hint, "field 'tvTopHint'");
    target.tvTopHint = finder.castView(view, R.id.tv_top_hint, "field 'tvTopHint'");
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPositionName'");
    target.tvPositionName = finder.castView(view, R.id.tv_position_name, "field 'tvPositionName'");
    view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
    target.tvPositionType = finder.castView(view, R.id.tv_position_type, "field 'tvPositionType'");
    view = finder.findRequiredView(source, R.id.tv_position_salary, "field 'tvPositionSalary'");
    target.tvPositionSalary = finder.castView(view, R.id.tv_position_salary, "field 'tvPositionSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_location, "field 'tvCompanyLocation'");
    target.tvCompanyLocation = finder.castView(view, R.id.tv_company_location, "field 'tvCompanyLocation'");
    // The checkbox gets a plain click listener like the buttons, so the target learns the new
    // checked state by reading the view, not through a change callback.
    view = finder.findRequiredView(source, R.id.cb_collect, "field 'cbCollect' and method 'onClick'");
    target.cbCollect = finder.castView(view, R.id.cb_collect, "field 'cbCollect'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_company_info, "field 'llCompanyInfo' and method 'onClick'");
    target.llCompanyInfo = finder.castView(view, R.id.ll_company_info, "field 'llCompanyInfo'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    target.ivCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_industry, "field 'tvCompanyIndustry'");
    target.tvCompanyIndustry = finder.castView(view, R.id.tv_company_industry, "field 'tvCompanyIndustry'");
    view = finder.findRequiredView(source, R.id.tv_work_content, "field 'tvWorkContent'");
    target.tvWorkContent = finder.castView(view, R.id.tv_work_content, "field 'tvWorkContent'");
    view = finder.findRequiredView(source, R.id.tv_job_requirements, "field 'tvJobRequirements'");
    target.tvJobRequirements = finder.castView(view, R.id.tv_job_requirements, "field 'tvJobRequirements'");
    view = finder.findRequiredView(source, R.id.ll_button, "field 'llButton'");
    target.llButton = finder.castView(view, R.id.ll_button, "field 'llButton'");
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onClick'");
    target.btApply = finder.castView(view, R.id.bt_apply, "field 'btApply'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_refuse, "field 'btRefuse' and method 'onClick'");
    target.btRefuse = finder.castView(view, R.id.bt_refuse, "field 'btRefuse'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eighteen fields that bind sets. Listeners stay attached to the views, so any
   * target code that runs after this call must cope with null fields.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.tvTopHint = null;
    target.tvPositionName = null;
    target.tvPositionType = null;
    target.tvPositionSalary = null;
    target.tvCompanyLocation = null;
    target.cbCollect = null;
    target.llCompanyInfo = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvCompanyIndustry = null;
    target.tvWorkContent = null;
    target.tvJobRequirements = null;
    target.llButton = null;
    target.btApply = null;
    target.btRefuse = null;
  }
}
