/*
 * Binds the student report list fragment's title text and back icon on top of the base list
 * binder, sends back-icon clicks to onClick, and clears both fields on unbind.
 */
package com.jalnezo.trainee.Work;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment$$ViewBinder;
import com.jalnezo.trainee.R;

public class StudentReportListFragment$$ViewBinder<T extends StudentReportListFragment> extends BaseListViewFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder binds the base list fragment's fields first; unlike the detail screen, no
    // refresh indicator is bound here.
    super.bind(finder, target, source);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    View view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'onClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
  }
}
