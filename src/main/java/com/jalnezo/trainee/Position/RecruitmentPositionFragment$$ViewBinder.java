/*
 * Attaches a RecruitmentPositionFragment to its views. bind finds the refresh indicator and the
 * list by id, casts them and stores them in the fragment's fields, and fails if either id is
 * absent from source. unbind sets both fields back to null.
 */
package com.jalnezo.trainee.Position;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.CustomerViews.NoScrollListView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class RecruitmentPositionFragment$$ViewBinder<T extends RecruitmentPositionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'nestedScrollingListView'");
    target.nestedScrollingListView = finder.castView(view, R.id.list_view, "field 'nestedScrollingListView'");
  }

  @Override
  public void unbind(T target) {

    target.refreshIndicator = null;
    target.nestedScrollingListView = null;
  }
}
