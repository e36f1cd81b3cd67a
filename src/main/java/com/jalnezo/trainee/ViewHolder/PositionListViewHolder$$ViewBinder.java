/*
 * Fills the four text fields of a PositionListViewHolder from one inflated position row by
 * resource id. bind looks up and casts each view, and no click listeners are attached. unbind
 * clears the same four fields.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class PositionListViewHolder$$ViewBinder<T extends com.jalnezo.trainee.ViewHolder.PositionListViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing tv_position_name raises an error that quotes the field, and the same goes for
        // the three lookups below.
        target.tvPosition = finder.castView((View) finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'"), R.id.tv_position_name, "field 'tvPosition'");
        target.tvSalary = finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
        target.tvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops this holder's references to the row's views. bind must run
        // again before the holder touches them.
        target.tvPosition = null;
        target.tvSalary = null;
        target.tvCompanyName = null;
        target.tvLocation = null;
    }
}
