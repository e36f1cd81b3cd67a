/*
 * Binds the notice fragment's refresh indicator and three title bar views onto the matching fields
 * after the base list fragment binder has bound its own views. unbind clears them again in the
 * same pairing.
 */
package com.jalnezo.trainee.Message;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.R;

public class MessageWorkNoticeFragment$$ViewBinder<T extends MessageWorkNoticeFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first in both bind and unbind, so the inherited list fields are set
    // before this fragment's own. Every id here must exist in the layout, or findRequiredView
    // throws.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_right_text, "field 'tvTitleBarRight'");
    target.tvTitleBarRight = finder.castView(view, R.id.titlebar_right_text, "field 'tvTitleBarRight'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.tvTitleBarRight = null;
    target.ivTitleBarLeft = null;
  }
}
