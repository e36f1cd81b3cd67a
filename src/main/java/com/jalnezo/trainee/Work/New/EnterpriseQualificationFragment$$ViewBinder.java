/*
 * Binds the fragment's view fields to views in its inflated layout and routes taps on five of
 * those views to the fragment's single OnClick method. Each lookup uses findRequiredView, which
 * throws if the id is absent, so the layout must contain all ten ids. bind must run before the
 * fragment touches any of these fields, and unbind clears them again.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class EnterpriseQualificationFragment$$ViewBinder<T extends EnterpriseQualificationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for every lookup; each pair of lines finds a view by id and
    // then casts it to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // ButterKnife's debouncing listener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five clickable views call the same method, which tells them apart by comparing the
          // tapped view to these bound fields, so each field is assigned before its listener can
          // fire.
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'OnClick'");
    target.tvIndustry = finder.castView(view, R.id.tv_industry, "field 'tvIndustry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tvCompanyType' and method 'OnClick'");
    target.tvCompanyType = finder.castView(view, R.id.tv_company_type, "field 'tvCompanyType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_company_number, "field 'tvCompanyNumber' and method 'OnClick'");
    target.tvCompanyNumber = finder.castView(view, R.id.tv_company_number, "field 'tvCompanyNumber'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_company_code, "field 'etCompanyCode'");
    target.etCompanyCode = finder.castView(view, R.id.et_company_code, "field 'etCompanyCode'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'OnClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.etCompanyName = null;
    target.tvIndustry = null;
    target.tvCompanyType = null;
    target.tvCompanyNumber = null;
    target.etCompanyCode = null;
    target.gridView = null;
    target.btSubmit = null;
  }
}
