/*
 * Binds the fragment's refresh indicator for ButterKnife: bind lets the base binder fill inherited
 * fields first, then looks up the required view by id and casts it, while unbind clears the base
 * fields and then nulls the indicator.
 */
package com.jalnezo.trainee.File;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class TemplateListFragment$$ViewBinder<T extends TemplateListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
  }

  public void unbind(T target) {
    super.unbind(target);

    target.refreshIndicator = null;
  }
}
