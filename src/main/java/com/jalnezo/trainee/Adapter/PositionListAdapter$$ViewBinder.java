/*
 * Connects the five TextView fields of a PositionListAdapter to views found under a source, and
 * clears them again. bind looks up each id with findRequiredView, which fails with the quoted
 * field description when the view is absent, then casts the view to the field's type. unbind sets
 * the same five fields back to null so they no longer hold the views.
 */
package com.jalnezo.trainee.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class PositionListAdapter$$ViewBinder<T extends PositionListAdapter> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in the order shown, so a missing id stops binding at that point and leaves
   * the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, R.id.tv_position_name, "field 'tvPosition'");
    view = finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'");
    target.tvSalary = finder.castView(view, R.id.tv_salary, "field 'tvSalary'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = finder.castView(view, R.id.tv_company_name, "field 'tvCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'");
    target.tvPositionType = finder.castView(view, R.id.tv_position_type, "field 'tvPositionType'");
  }

  @Override public void unbind(T target) {
    target.tvPosition = null;
    target.tvSalary = null;
    target.tvCompanyName = null;
    target.tvLocation = null;
    target.tvPositionType = null;
  }
}
