/*
 * Binds the collected-position list fragment's title-bar views onto its fields after the base list
 * binder has bound the shared list views. Taps on the left title-bar image are routed through a
 * debouncing listener to the fragment's onClick. Unbinding runs the base unbind first and then
 * clears the two fields set here.
 */
package com.jalnezo.trainee.Position;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.R;

public class CollectPositionListFragment$$ViewBinder<T extends com.jalnezo.trainee.Position.CollectPositionListFragment> extends com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the list views it binds exist before the title-bar fields
    // are filled.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The fragment's single onClick receives this view and compares it with ivTitleBarLeft, so the
    // field must already be set, as it is just above.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTitle = null;
    target.ivTitleBarLeft = null;
  }
}
