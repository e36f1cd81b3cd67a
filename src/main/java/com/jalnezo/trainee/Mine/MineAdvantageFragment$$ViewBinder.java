/*
 * Binds six views of the MineAdvantageFragment layout to its fields. Clicks on the back icon and
 * the save button go to its onClick, each through a DebouncingOnClickListener that ignores repeat
 * clicks until the main thread re-enables it. A missing id or a view of the wrong type makes
 * findRequiredView or castView throw with the given description. unbind nulls all six fields so
 * the fragment no longer holds the views.
 */
package com.jalnezo.trainee.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class MineAdvantageFragment$$ViewBinder<T extends MineAdvantageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.<RefreshIndicator>castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.<ImageView>castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // etContent and tvTextNumber get no listener here; the fragment attaches its own text watcher
    // after binding.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.<EditText>castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_text_number, "field 'tvTextNumber'");
    target.tvTextNumber = finder.<TextView>castView(view, R.id.tv_text_number, "field 'tvTextNumber'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onClick'");
    target.btSave = finder.<Button>castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the fields are cleared; click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.etContent = null;
    target.tvTextNumber = null;
    target.btSave = null;
  }
}
