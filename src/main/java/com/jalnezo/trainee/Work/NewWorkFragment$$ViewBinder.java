/*
 * Looks up the required views of NewWorkFragment's layout by id and casts each into the matching
 * fragment field. It also wires three of those views to the fragment's single onClick through
 * ButterKnife's debouncing listener. bind must run after the layout is inflated and before any of
 * these fields are read. unbind nulls the same eleven fields so the fragment holds no view
 * references afterwards.
 */
package com.jalnezo.trainee.Work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class NewWorkFragment$$ViewBinder<T extends NewWorkFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source; the description string only feeds
    // that error message, which is why it names the field and, where present, the click method.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // This view is both a field and a click target, so the same local view gets its listener right
    // after the cast.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not push two screens. All three listeners call target.onClick,
    // which tells the views apart by identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.auto_text_view, "field 'mAutoTextView' and method 'onClick'");
    target.mAutoTextView = finder.castView(view, R.id.auto_text_view, "field 'mAutoTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forward, "field 'ivForward' and method 'onClick'");
    target.ivForward = finder.castView(view, R.id.iv_forward, "field 'ivForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    target.pullToRefreshScrollView = finder.castView(view, R.id.scroll_view, "field 'pullToRefreshScrollView'");
    view = finder.findRequiredView(source, R.id.gv_trainee_class, "field 'mGvTraineeClass'");
    target.mGvTraineeClass = finder.castView(view, R.id.gv_trainee_class, "field 'mGvTraineeClass'");
    view = finder.findRequiredView(source, R.id.gv_trainee_file, "field 'mGvTraineeFile'");
    target.mGvTraineeFile = finder.castView(view, R.id.gv_trainee_file, "field 'mGvTraineeFile'");
    view = finder.findRequiredView(source, R.id.gv_trainee_change, "field 'mGvTraineeChange'");
    target.mGvTraineeChange = finder.castView(view, R.id.gv_trainee_change, "field 'mGvTraineeChange'");
    view = finder.findRequiredView(source, R.id.gv_trainee_data, "field 'mGvTraineeData'");
    target.mGvTraineeData = finder.castView(view, R.id.gv_trainee_data, "field 'mGvTraineeData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind are not removed here.
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.llParent = null;
    target.mAutoTextView = null;
    target.ivForward = null;
    target.pullToRefreshScrollView = null;
    target.mGvTraineeClass = null;
    target.mGvTraineeFile = null;
    target.mGvTraineeChange = null;
    target.mGvTraineeData = null;
  }
}
