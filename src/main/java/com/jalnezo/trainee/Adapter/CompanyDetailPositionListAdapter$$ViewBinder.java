/*
 * Binds the four text fields of CompanyDetailPositionListAdapter to views looked up by id in
 * source, and sets them all to null on unbind.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class CompanyDetailPositionListAdapter$$ViewBinder<T extends CompanyDetailPositionListAdapter>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required and they run in order. A layout missing any of these ids stops
    // binding with an error naming that field, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position_name, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
    target.tvPositionType = finder.castView(view, R.id.tv_position_type, "field 'tvPositionType'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the adapter's references to the views of the layout it was bound
    // to.
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvLocation = null;
    target.tvPositionType = null;
  }
}
