/*
 * Binds the base list fragment's views through the parent binder first, then binds
 * refreshIndicator. unbind clears the parent's fields, then its own.
 */
package com.jalnezo.trainee.File;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class FileListFragment$$ViewBinder<T extends FileListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The super call runs first so the base class's fields are bound before this subclass's.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.refreshIndicator = null;
  }
}
