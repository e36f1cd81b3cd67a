/*
 * Looks up each view the group member screen needs in the given source, casts it to the type of
 * the matching GroupMemberActivity field and stores it there, and wires three of those views to
 * the activity's OnClick method. bind must run before the activity touches any of these fields,
 * and unbind clears the same ten fields afterwards.
 */
package com.jalnezo.trainee.Message;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.R;

public class GroupMemberActivity$$ViewBinder<T extends GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is not in the
    // source, so every view bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_left, "field 'ivLeft' and method 'OnClick'");
    target.ivLeft = finder.castView(view, R.id.titlebar_left, "field 'ivLeft'");
    // The back arrow, the load-data layout and the expand toggle all share one handler. The
    // debouncing wrapper drops clicks that arrive right after one it has already accepted, and
    // OnClick tells the three views apart by comparing the clicked view with the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_load_data, "field 'loadDataLayout' and method 'OnClick'");
    target.loadDataLayout = finder.castView(view, R.id.layout_load_data, "field 'loadDataLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sv_parent, "field 'svParent'");
    target.svParent = finder.castView(view, R.id.sv_parent, "field 'svParent'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName'");
    target.tvGroupName = finder.castView(view, R.id.tv_group_name, "field 'tvGroupName'");
    view = finder.findRequiredView(source, R.id.rv_manager, "field 'rvManager'");
    target.rvManager = finder.castView(view, R.id.rv_manager, "field 'rvManager'");
    view = finder.findRequiredView(source, R.id.rv_group_member, "field 'rvGroupMember'");
    target.rvGroupMember = finder.castView(view, R.id.rv_group_member, "field 'rvGroupMember'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'OnClick'");
    target.llOpen = finder.castView(view, R.id.ll_open, "field 'llOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_status, "field 'tvShowStatus'");
    target.tvShowStatus = finder.castView(view, R.id.tv_show_status, "field 'tvShowStatus'");
    view = finder.findRequiredView(source, R.id.tv_group_notice, "field 'tvGroupNotice'");
    target.tvGroupNotice = finder.castView(view, R.id.tv_group_notice, "field 'tvGroupNotice'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.tvTitle = null;
    target.ivLeft = null;
    target.loadDataLayout = null;
    target.svParent = null;
    target.tvGroupName = null;
    target.rvManager = null;
    target.rvGroupMember = null;
    target.llOpen = null;
    target.tvShowStatus = null;
    target.tvGroupNotice = null;
  }
}
