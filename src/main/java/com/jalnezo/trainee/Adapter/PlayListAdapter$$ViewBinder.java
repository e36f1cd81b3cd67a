/*
 * Binds the rbNumber radio button of a PlayListAdapter row to the rb_number view in the given
 * source, and unbind clears it so the adapter drops its view reference.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class PlayListAdapter$$ViewBinder<T extends PlayListAdapter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_number, "field 'rbNumber'");
    target.rbNumber = finder.castView(view, R.id.rb_number, "field 'rbNumber'");
  }

  @Override public void unbind(T target) {
    target.rbNumber = null;
  }
}
