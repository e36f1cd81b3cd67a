/*
 * Binds WeeklyReportListActivity's view fields to the views of its inflated layout and wires two
 * of those views to the activity's onClick handler. bind must run after the layout is set, because
 * every lookup is required. unbind clears the same seven fields so the activity no longer holds
 * the views.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.PagerSlidingTabStrip;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class WeeklyReportListActivity$$ViewBinder<T extends WeeklyReportListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step finds a view by id in source and casts it to the field's type. The quoted text
     * names the field in the error raised when the id is missing or the type does not match.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
        target.refreshIndicator = finder.<RefreshIndicator>castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
        view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
        target.tvTitle = finder.<TextView>castView(view, R.id.titlebar_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
        target.ivTitleBarLeft = finder.<ImageView>castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
        // The back icon and the year row share one handler, target.onClick, which tells them apart
        // by comparing the clicked view. The debouncing listener drops a second click that arrives
        // in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_year, "field 'rlYear' and method 'onClick'");
        target.rlYear = finder.<RelativeLayout>castView(view, R.id.rl_year, "field 'rlYear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.<TextView>castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
        target.tabStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.tabs, "field 'tabStrip'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay on the
     * views.
     */
    @Override public void unbind(T target) {
        target.refreshIndicator = null;
        target.tvTitle = null;
        target.ivTitleBarLeft = null;
        target.rlYear = null;
        target.tvYear = null;
        target.tabStrip = null;
        target.viewPager = null;
    }
}
