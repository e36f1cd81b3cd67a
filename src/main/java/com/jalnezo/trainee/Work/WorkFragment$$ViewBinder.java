/*
 * Wires the views of a WorkFragment layout into that fragment's fields, and clears those fields
 * again. bind looks up each required view by resource id from source through the Finder, casts it
 * to the field's type and assigns it. The notice ticker and the "more notice" label also get a
 * click listener that forwards to target.onClick. unbind nulls the same twelve fields, so the
 * fragment must not read them before bind or after unbind.
 */
package com.jalnezo.trainee.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class WorkFragment$$ViewBinder<T extends WorkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when an id is absent from source, and the
   * quoted text names the field in that failure, so a layout missing any of these ids stops
   * binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    // One lookup serves both the field and the click handler, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.auto_text_view, "field 'mAutoTextView' and method 'onClick'");
    target.mAutoTextView = finder.castView(view, R.id.auto_text_view, "field 'mAutoTextView'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap does not push the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and p0 is the tapped view,
        // which onClick compares with its own fields to tell the two sources apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.tv_manage, "field 'tvManage'");
    target.tvManage = finder.castView(view, R.id.tv_manage, "field 'tvManage'");
    view = finder.findRequiredView(source, R.id.grid_view_manage, "field 'mGridViewManage'");
    target.mGridViewManage = finder.castView(view, R.id.grid_view_manage, "field 'mGridViewManage'");
    view = finder.findRequiredView(source, R.id.tv_change, "field 'tvChange'");
    target.tvChange = finder.castView(view, R.id.tv_change, "field 'tvChange'");
    view = finder.findRequiredView(source, R.id.grid_view_change, "field 'mGridViewChange'");
    target.mGridViewChange = finder.castView(view, R.id.grid_view_change, "field 'mGridViewChange'");
    view = finder.findRequiredView(source, R.id.tv_report, "field 'tvReport'");
    target.tvReport = finder.castView(view, R.id.tv_report, "field 'tvReport'");
    view = finder.findRequiredView(source, R.id.grid_view_report, "field 'mGridViewReport'");
    target.mGridViewReport = finder.castView(view, R.id.grid_view_report, "field 'mGridViewReport'");
    view = finder.findRequiredView(source, R.id.tv_more_notice, "field 'tvMoreNotice' and method 'onClick'");
    target.tvMoreNotice = finder.castView(view, R.id.tv_more_notice, "field 'tvMoreNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.llParent = null;
    target.mAutoTextView = null;
    target.pullToRefreshScrollView = null;
    target.tvManage = null;
    target.mGridViewManage = null;
    target.tvChange = null;
    target.mGridViewChange = null;
    target.tvReport = null;
    target.mGridViewReport = null;
    target.tvMoreNotice = null;
  }
}
