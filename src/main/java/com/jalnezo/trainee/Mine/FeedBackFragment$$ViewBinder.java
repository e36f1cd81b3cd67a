/*
 * Connects FeedBackFragment's six view fields to the inflated feedback layout. It gives the back
 * arrow and the submit button click listeners that both call the fragment's OnClick. bind runs
 * after inflation, and unbind nulls the same six fields.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.NoScrollGridView;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class FeedBackFragment$$ViewBinder<T extends FeedBackFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is found by id in source and cast to its field's type. The quoted text
   * names the field in the error raised when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    // Debouncing drops a click that follows another too closely, so a rapid double tap on the back
    // arrow pops once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'OnClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    // Uses the same OnClick as the back arrow. OnClick tells the two apart by comparing against
    // ivLeft and btSubmit, which castView has already set. Debouncing also keeps a quick double
    // tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_list_view, "field 'editListView'");
    target.editListView = finder.castView(view, R.id.edit_list_view, "field 'editListView'");
  }

  /**
   * Nulls every field set in bind. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.etContent = null;
    target.btSubmit = null;
    target.editListView = null;
  }
}
