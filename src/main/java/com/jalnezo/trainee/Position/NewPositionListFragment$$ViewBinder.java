/*
 * Connects NewPositionListFragment's annotated view fields to the views of its inflated layout and
 * routes their clicks back to it. bind looks up each id in source through the Finder, casts the
 * view to the field's type and stores it on target. Six of those views also get a debouncing click
 * listener that forwards to target.onClick, which tells them apart by comparing the clicked view
 * with the fields assigned here. unbind clears the same twenty-one fields once the views are no
 * longer needed.
 */
package com.jalnezo.trainee.Position;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Generic over T, so the same binding code serves NewPositionListFragment and any subclass of it,
 * since every field it writes is declared on that fragment.
 */
public class NewPositionListFragment$$ViewBinder<T extends NewPositionListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind. findRequiredView fails, naming the quoted
   * field, when an id is not in that layout, so every id listed here must exist in the layout the
   * fragment inflates.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView call below reads it before the next
    // lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // For a clickable view the field is assigned before its listener is installed. target.onClick
    // identifies the tapped view by equality with these fields, so the fields bound here must stay
    // in step with the branches of that method.
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    // The debouncing listener drops a repeated tap that lands before the previous one has been
    // handled, so a quick double tap opens one popup or screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'llRecommend'");
    target.llRecommend = finder.castView(view, R.id.ll_recommend, "field 'llRecommend'");
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rvRecommend'");
    target.rvRecommend = finder.castView(view, R.id.rv_recommend, "field 'rvRecommend'");
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = finder.castView(view, R.id.ll_feedback, "field 'llFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_feedback_company_logo, "field 'ivFeedbackCompanyLogo'");
    target.ivFeedbackCompanyLogo = finder.castView(view, R.id.iv_feedback_company_logo, "field 'ivFeedbackCompanyLogo'");
    view = finder.findRequiredView(source, R.id.tv_feedback_company_name, "field 'tvFeedbackCompanyName'");
    target.tvFeedbackCompanyName = finder.castView(view, R.id.tv_feedback_company_name, "field 'tvFeedbackCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
    target.tvFeedbackContent = finder.castView(view, R.id.tv_feedback_content, "field 'tvFeedbackContent'");
    view = finder.findRequiredView(source, R.id.tv_feedback_date, "field 'tvFeedbackDate'");
    target.tvFeedbackDate = finder.castView(view, R.id.tv_feedback_date, "field 'tvFeedbackDate'");
    view = finder.findRequiredView(source, R.id.ll_screening, "field 'llScreening'");
    target.llScreening = finder.castView(view, R.id.ll_screening, "field 'llScreening'");
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onClick'");
    target.rlIndustry = finder.castView(view, R.id.rl_industry, "field 'rlIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_industry_name, "field 'tvIndustryName'");
    target.tvIndustryName = finder.castView(view, R.id.tv_industry_name, "field 'tvIndustryName'");
    view = finder.findRequiredView(source, R.id.rl_work_place, "field 'rlWorkPlace' and method 'onClick'");
    target.rlWorkPlace = finder.castView(view, R.id.rl_work_place, "field 'rlWorkPlace'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_place, "field 'tvWorkPlace'");
    target.tvWorkPlace = finder.castView(view, R.id.tv_work_place, "field 'tvWorkPlace'");
    view = finder.findRequiredView(source, R.id.rl_position_type, "field 'rlPositionType' and method 'onClick'");
    target.rlPositionType = finder.castView(view, R.id.rl_position_type, "field 'rlPositionType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
    target.tvPositionType = finder.castView(view, R.id.tv_position_type, "field 'tvPositionType'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    // refreshLayout is cast to the refresh library's RefreshLayout interface rather than to a
    // concrete view class, so any view in the layout that implements it satisfies the cast.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops referring to the old view hierarchy. It
   * must list the same fields as bind.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarRight = null;
    target.ivTitleBarLeft = null;
    target.llRecommend = null;
    target.rvRecommend = null;
    target.llFeedback = null;
    target.ivFeedbackCompanyLogo = null;
    target.tvFeedbackCompanyName = null;
    target.tvFeedbackContent = null;
    target.tvFeedbackDate = null;
    target.llScreening = null;
    target.rlIndustry = null;
    target.tvIndustryName = null;
    target.rlWorkPlace = null;
    target.tvWorkPlace = null;
    target.rlPositionType = null;
    target.tvPositionType = null;
    target.recyclerView = null;
    target.appBarLayout = null;
    target.refreshLayout = null;
  }
}
