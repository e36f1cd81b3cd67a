/*
 * Connects the statistics fragment to its inflated layout: bind looks up each required view by id
 * and casts it into the matching fragment field. For the title-bar back button and the previous
 * and next arrows, it also installs a click listener that forwards to the fragment's single
 * onClick. unbind clears the same eight fields so the fragment stops holding views once its layout
 * is gone. bind is reached from the fragment's onCreateView through ButterKnife.bind.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.PieChart.PieChart;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.haibin.calendarview.CalendarView;

public class TraineeStatisticsFragment$$ViewBinder<T extends com.jalnezo.trainee.Mine.TraineeStatisticsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call has to come before
    // view is reassigned to the next id.
    View view;
    // The quoted description only names the field in the error the finder raises when a required
    // id is absent from the layout.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing wrapper hands the clicked view through unchanged, and onClick tells the three
    // buttons apart by comparing it with the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onClick'");
    target.ivLast = finder.castView(view, R.id.iv_last, "field 'ivLast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_year_month, "field 'tvYearMonth'");
    target.tvYearMonth = finder.castView(view, R.id.tv_year_month, "field 'tvYearMonth'");
    view = finder.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onClick'");
    target.ivNext = finder.castView(view, R.id.iv_next, "field 'ivNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendar_view, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.pie_chart, "field 'pieChart'");
    target.pieChart = finder.castView(view, R.id.pie_chart, "field 'pieChart'");
  }

  /**
   * Only the fragment's fields are reset here; the click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.ivLast = null;
    target.tvYearMonth = null;
    target.ivNext = null;
    target.calendarView = null;
    target.pieChart = null;
  }
}
