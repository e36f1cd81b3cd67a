/*
 * Connects each view field of SubmitSampleOneFragment to its view in the inflated layout, sends
 * clicks on four of those views to the fragment's OnClick, and clears the fields again in unbind.
 * bind must run after the layout exists. Every lookup is required, so an id missing from the
 * source fails the bind, and the quoted string passed with each lookup names the field in that
 * failure's message.
 */
package com.jalnezo.trainee.Work.New;

import android.view.View;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class SubmitSampleOneFragment$$ViewBinder<T extends com.jalnezo.trainee.Work.New.SubmitSampleOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.refreshIndicator = finder.castView((View) finder.findRequiredView(source, R.id.refresh_indicator, "field 'refreshIndicator'"), R.id.refresh_indicator, "field 'refreshIndicator'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'"), R.id.titlebar_title, "field 'tvTitle'");
    View view;
    // For the four clickable ids the found view is kept in a local, so the listener goes on the
    // same instance that is stored in the field; OnClick tells the views apart by comparing
    // against these fields.
    view = (View) finder.findRequiredView(source, R.id.titlebar_left, "field 'ivTitleBarLeft' and method 'OnClick'");
    target.ivTitleBarLeft = finder.castView(view, R.id.titlebar_left, "field 'ivTitleBarLeft'");
    // The debouncing listener filters rapid repeat clicks before forwarding the clicked view to
    // the fragment's single OnClick handler.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    target.loadDataLayout = finder.castView((View) finder.findRequiredView(source, R.id.layout_load_data, "field 'loadDataLayout'"), R.id.layout_load_data, "field 'loadDataLayout'");
    target.rlParent = finder.castView((View) finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
    target.tvOne = finder.castView((View) finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'"), R.id.tv_one, "field 'tvOne'");
    view = (View) finder.findRequiredView(source, R.id.tv_download_url, "field 'tvDownloadUrl' and method 'OnClick'");
    target.tvDownloadUrl = finder.castView(view, R.id.tv_download_url, "field 'tvDownloadUrl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.bt_copy, "field 'btCopy' and method 'OnClick'");
    target.btCopy = finder.castView(view, R.id.bt_copy, "field 'btCopy'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
    target.tvTwo = finder.castView((View) finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'"), R.id.tv_two, "field 'tvTwo'");
    target.showListView = finder.castView((View) finder.findRequiredView(source, R.id.show_list_view, "field 'showListView'"), R.id.show_list_view, "field 'showListView'");
    target.tvThree = finder.castView((View) finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'"), R.id.tv_three, "field 'tvThree'");
    target.editListView = finder.castView((View) finder.findRequiredView(source, R.id.edit_list_view, "field 'editListView'"), R.id.edit_list_view, "field 'editListView'");
    view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'OnClick'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClick(p0);
        }
      });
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
    target.editListView = null;
    target.btSubmit = null;
  }
}
