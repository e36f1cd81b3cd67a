/*
 * Wires the views of an ExamListFragment's inflated layout into its fields and routes its clicks,
 * as that fragment's ButterKnife binder. bind looks up each required view by id in source and
 * casts it into the matching target field. For the back image and the submit button it also
 * installs a DebouncingOnClickListener that forwards to target.OnClick. unbind clears those same
 * fields to null.
 */
package com.jalnezo.trainee.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class ExamListFragment$$ViewBinder<T extends ExamListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so every
    // listed id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sc_have_data, "field 'scHaveData'");
    target.scHaveData = finder.castView(view, R.id.sc_have_data, "field 'scHaveData'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'OnClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the seven fields drops the fragment's references to the old view hierarchy; the
    // click listeners set in bind stay on the views.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.scHaveData = null;
    target.rlNoData = null;
    target.mListView = null;
    target.btSubmit = null;
  }
}
