/*
 * Connects FamilyInformationFragment's five view fields to the inflated layout and sends the back
 * arrow's clicks to its onClick. bind fills the fields after inflation, and unbind releases the
 * same fields.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class FamilyInformationFragment$$ViewBinder<T extends FamilyInformationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id in source and cast to the field's declared type. The
   * quoted text names the field in the error raised when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap on the back arrow pops only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_postcode, "field 'tvPostCode'");
    target.tvPostCode = finder.castView(view, R.id.tv_postcode, "field 'tvPostCode'");
  }

  /**
   * Nulls every field that bind set, so the fragment stops holding these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.listView = null;
    target.tvAddress = null;
    target.tvPostCode = null;
  }
}
