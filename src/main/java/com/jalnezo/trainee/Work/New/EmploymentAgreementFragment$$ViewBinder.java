/*
 * Connects the views of an EmploymentAgreementFragment layout to that fragment's fields and sends
 * clicks on three of them to its OnClick method. bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target. It does this in a fixed order, so
 * every field is set before any click listener can fire. unbind clears the same fields once the
 * views go away.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.HorizontalListView;
import com.jalnezo.trainee.CustomerViews.LoadDataLayout;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;

public class EmploymentAgreementFragment$$ViewBinder<T extends EmploymentAgreementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted description
    // names the field in that error. castView then casts the found view to the declared field
    // type.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    // The description names both the field and the OnClick method because this view also gets the
    // click listener below.
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener ignores rapid repeated taps, and doClick forwards the view to
    // target.OnClick. OnClick tells the sources apart by comparing against the fields assigned
    // here, so each field must be set before its listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_load_data, "field 'loadDataLayout'");
    target.loadDataLayout = finder.castView(view, R.id.layout_load_data, "field 'loadDataLayout'");
    view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
    target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_download_url, "field 'tvDownloadUrl' and method 'OnClick'");
    target.tvDownloadUrl = finder.castView(view, R.id.tv_download_url, "field 'tvDownloadUrl'");
    // The download-link text uses the same forwarding listener as the back icon.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The copy button is the third and last view wired to OnClick.
    view = finder.findRequiredView(source, R.id.bt_copy, "field 'btCopy' and method 'OnClick'");
    target.btCopy = finder.castView(view, R.id.bt_copy, "field 'btCopy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.show_list_view, "field 'showListView'");
    target.showListView = finder.castView(view, R.id.show_list_view, "field 'showListView'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = finder.castView(view, R.id.tv_three, "field 'tvThree'");
  }

  @Override
  public void unbind(T target) {
    target.refreshIndicator = null;
    target.tvTitle = null;
    target.ivTitleBarLeft = null;
    target.loadDataLayout = null;
    target.rlParent = null;
    target.tvOne = null;
    target.tvDownloadUrl = null;
    target.btCopy = null;
    target.tvTwo = null;
    target.showListView = null;
    target.tvThree = null;
  }
}
