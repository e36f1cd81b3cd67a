/*
 * Binds the welcome pager, its circle indicator and the open label into a WelcomeFragment. No
 * click handlers are attached here, and unbind nulls the same three fields.
 */
package com.jalnezo.trainee.Account;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class WelcomeFragment$$ViewBinder<T extends com.jalnezo.trainee.Account.WelcomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so initView never runs with one of these fields
    // null.
    view = finder.findRequiredView(source, R.id.viewflow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.viewflow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.viewflowindic, "field 'circleFlowIndicator'");
    target.circleFlowIndicator = finder.castView(view, R.id.viewflowindic, "field 'circleFlowIndicator'");
    view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'");
  }

  @Override
  public void unbind(T target) {
    target.viewFlow = null;
    target.circleFlowIndicator = null;
    target.tvOpen = null;
  }
}
