/*
 * Connects the notice list fragment to its layout. bind first lets the parent binder fill the
 * fields the base list fragment declares. It then looks up the refresh indicator, title text and
 * back image by id, casts and stores them, and wires a debounced click on the back image to
 * target.onClick.
 */
package com.jalnezo.trainee.Work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class NoticeListFragment$$ViewBinder<T extends com.jalnezo.trainee.Work.NoticeListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Unbinding also runs the parent first, then nulls the three fields this binder set, matching
    // the order in bind.
    super.unbind(target);
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
  }
}
