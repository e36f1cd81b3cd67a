package com.jalnezo.trainee.Position;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.Convenientbanner.ConvenientBanner;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

/**
 * This binder has no superclass binding. Every view is required, so the layout must contain all
 * seventeen ids or bind fails.
 */
public class CompanyDetailFragment$$ViewBinder<T extends com.jalnezo.trainee.Position.CompanyDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_top_back, "field 'ivTopBack' and method 'onClick'");
    target.ivTopBack = finder.castView(view, R.id.iv_top_back, "field 'ivTopBack'");
    // Both back arrows share the fragment's onClick. The debounced listener keeps a quick double
    // tap from popping twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_bottom_back, "field 'ivBottomBack' and method 'onClick'");
    target.ivBottomBack = finder.castView(view, R.id.iv_bottom_back, "field 'ivBottomBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    // The banner is the view that startTurning and stopTurning act on in the fragment.
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    target.ivCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'ivCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_company_homepage, "field 'tvCompanyHomepage'");
    target.tvCompanyHomepage = finder.castView(view, R.id.tv_company_homepage, "field 'tvCompanyHomepage'");
    view = finder.findRequiredView(source, R.id.tv_trade, "field 'tvTrade'");
    target.tvTrade = finder.castView(view, R.id.tv_trade, "field 'tvTrade'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.rb_company_describe, "field 'rbCompanyDescribe'");
    target.rbCompanyDescribe = finder.castView(view, R.id.rb_company_describe, "field 'rbCompanyDescribe'");
    view = finder.findRequiredView(source, R.id.iv_bottom_company_describe, "field 'ivBottomCompanyDescribeLine'");
    target.ivBottomCompanyDescribeLine = finder.castView(view, R.id.iv_bottom_company_describe, "field 'ivBottomCompanyDescribeLine'");
    view = finder.findRequiredView(source, R.id.rb_position, "field 'rbPosition'");
    target.rbPosition = finder.castView(view, R.id.rb_position, "field 'rbPosition'");
    view = finder.findRequiredView(source, R.id.iv_bottom_position, "field 'ivBottomPositionLine'");
    target.ivBottomPositionLine = finder.castView(view, R.id.iv_bottom_position, "field 'ivBottomPositionLine'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  /**
   * Every bound field is nulled so the fragment stops holding the view tree. onPause checks
   * convenientBanner for null because of this.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.ivTopBack = null;
    target.ivBottomBack = null;
    target.convenientBanner = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.tvCompanyHomepage = null;
    target.tvTrade = null;
    target.radioGroup = null;
    target.rbCompanyDescribe = null;
    target.ivBottomCompanyDescribeLine = null;
    target.rbPosition = null;
    target.ivBottomPositionLine = null;
    target.viewPager = null;
  }
}
