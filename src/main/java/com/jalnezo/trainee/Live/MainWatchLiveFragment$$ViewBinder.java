/*
 * Connects the fragment's view fields to views looked up by id in the inflated layout, casting
 * each one to its field type. It also puts debounced click listeners on the bottom bar, the send
 * button and the close icon, and all three forward to the fragment's single onClick. bind must run
 * before any of these fields is read, and unbind sets all eight references back to null.
 */
package com.jalnezo.trainee.Live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnezo.trainee.CustomerViews.KeyboardLayout;
import com.jalnezo.trainee.R;

/**
 * The type bound ties this binder to MainWatchLiveFragment, so every field it assigns must be
 * visible to that class's package.
 */
public class MainWatchLiveFragment$$ViewBinder<T extends MainWatchLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from the layout; the
    // quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.key_board_layout, "field 'keyboardLayout'");
    target.keyboardLayout = (KeyboardLayout) finder.castView(view, R.id.key_board_layout, "field 'keyboardLayout'");
    // This view fills a field and also takes a click listener, so its description mentions both.
    view = finder.findRequiredView(source, R.id.ll_bottom_tool, "field 'llBottom' and method 'onClick'");
    target.llBottom = (LinearLayout) finder.castView(view, R.id.ll_bottom_tool, "field 'llBottom'");
    // A debounced listener drops a second click that comes before it re-enables itself, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_send_message, "field 'rlSendMessage'");
    target.rlSendMessage = (RelativeLayout) finder.castView(view, R.id.rl_send_message, "field 'rlSendMessage'");
    view = finder.findRequiredView(source, R.id.et_send_message, "field 'etSendMessage'");
    target.etSendMessage = (EditText) finder.castView(view, R.id.et_send_message, "field 'etSendMessage'");
    // The send button goes through the same shared onClick, which tells the views apart by
    // identity.
    view = finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
    target.btSend = (Button) finder.castView(view, R.id.bt_send, "field 'btSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close_live, "field 'ivCloseLive' and method 'onClick'");
    target.ivCloseLive = (ImageView) finder.castView(view, R.id.iv_close_live, "field 'ivCloseLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_message, "field 'rvMessage'");
    target.rvMessage = (RecyclerView) finder.castView(view, R.id.rv_message, "field 'rvMessage'");
    view = finder.findRequiredView(source, R.id.tv_person_number, "field 'tvPersonNumber'");
    target.tvPersonNumber = (TextView) finder.castView(view, R.id.tv_person_number, "field 'tvPersonNumber'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.keyboardLayout = null;
    target.llBottom = null;
    target.rlSendMessage = null;
    target.etSendMessage = null;
    target.btSend = null;
    target.ivCloseLive = null;
    target.rvMessage = null;
    target.tvPersonNumber = null;
  }
}
