/*
 * Connects InternshipAgreementFragment's view fields to the views under a given layout root, and
 * later clears them. bind looks up each view by its resource id, casts it to the field's type and
 * assigns it. It also attaches a debounced click listener to each of the back icon, the download
 * link text and the copy button, and all three forward to the fragment's single OnClick handler.
 * unbind sets the same eleven fields back to null, so the fragment holds no view references once
 * its view is gone.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class InternshipAgreementFragment$$ViewBinder<T extends com.jalnezo.trainee.Work.New.InternshipAgreementFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required. If the source has no view with that id, the finder fails with
    // the quoted description instead of leaving the field null, so an id removed from the layout
    // breaks binding at once.
    view = finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'");
    target.refreshIndicator = finder.castView(view, R.id.refresh_indicator, "field 'refreshIndicator'");
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debounced listener drops a click that arrives right after another, so a quick double tap
    // reaches OnClick only once. That handler tells the three views apart by comparing the passed
    // view with the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_copy, "field 'btCopy' and method 'OnClick'");
    target.btCopy = finder.castView(view, R.id.bt_copy, "field 'btCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Fields are cleared in the same order bind sets them, and any field added to bind needs a
    // matching null here.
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
