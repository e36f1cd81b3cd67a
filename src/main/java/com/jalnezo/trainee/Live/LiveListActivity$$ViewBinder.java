/*
 * Wires the live list screen's title bar for ButterKnife. bind delegates to the base list binder,
 * then finds the title text and the left icon by id, failing with the quoted field name if either
 * is missing. unbind reverses this, clearing the base fields first and then nulling both fields.
 */
package com.jalnezo.trainee.Live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewActivity$$ViewBinder;
import com.jalnezo.trainee.R;

public class LiveListActivity$$ViewBinder<T extends LiveListActivity> extends BaseListViewActivity$$ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    target.tvTitleBarTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitleBarTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
  }

  public void unbind(T target) {
    super.unbind(target);

    target.tvTitleBarTitle = null;
    target.ivTitleBarLeft = null;
  }
}
