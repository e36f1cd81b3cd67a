/*
 * Connects the views of the position list layout to the fields of a PositionListFragment and sends
 * taps on three of them to its onClick. bind lets the base binder run first, then looks up each
 * view by id in source, casts it to the field's type and stores it on the target. unbind clears
 * the same eight fields after the base binder's unbind. The fragment's onClick tells its views
 * apart by comparing against these stored fields, so each listener is set on the very view whose
 * reference is stored.
 */
package com.jalnezo.trainee.Position;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class PositionListFragment$$ViewBinder<T extends PositionListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so the fields it owns are set before this subclass binds its own
    // views.
    super.bind(finder, target, source);

    View view;
    // The description string only names the field in the message reported when a required view
    // cannot be found.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_right, "field 'ivTitleBarRight' and method 'onClick'");
    target.ivTitleBarRight = finder.castView(view, R.id.titlebar_right, "field 'ivTitleBarRight'");
    // The listener sits on the same view object just stored in ivTitleBarRight, which is what lets
    // onClick match it with equals; DebouncingOnClickListener ignores a repeated tap that arrives
    // before the previous one has been handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_screening, "field 'llScreening'");
    target.llScreening = finder.castView(view, R.id.ll_screening, "field 'llScreening'");
    // Same pattern as the title bar button: store the row, then forward its taps to onClick.
    view = finder.findRequiredView(source, R.id.rl_industry, "field 'rlIndustry' and method 'onClick'");
    target.rlIndustry = finder.castView(view, R.id.rl_industry, "field 'rlIndustry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_industry_name, "field 'tvIndustryName'");
    target.tvIndustryName = finder.castView(view, R.id.tv_industry_name, "field 'tvIndustryName'");
    view = finder.findRequiredView(source, R.id.rl_work_place, "field 'rlWorkPlace' and method 'onClick'");
    target.rlWorkPlace = finder.castView(view, R.id.rl_work_place, "field 'rlWorkPlace'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_work_place, "field 'tvWorkPlace'");
    target.tvWorkPlace = finder.castView(view, R.id.tv_work_place, "field 'tvWorkPlace'");
  }

  @Override public void unbind(T target) {
    // The base fields are released first, then each view stored by bind is set to null, so the
    // fragment must not touch these fields after unbinding.
    super.unbind(target);

    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarRight = null;
    target.llScreening = null;
    target.rlIndustry = null;
    target.tvIndustryName = null;
    target.rlWorkPlace = null;
    target.tvWorkPlace = null;
  }
}
