/*
 * Binds the single tvMessage field of LiveMessageAdapter to the tv_message view found in the given
 * source, and unbind sets it back to null so the adapter stops referencing the view.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class LiveMessageAdapter$$ViewBinder<T extends LiveMessageAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
  }

  @Override public void unbind(T target) {
    target.tvMessage = null;
  }
}
