/*
 * Fills three text fields of a RecruitPositionListViewHolder from one inflated row by resource id.
 * bind casts each looked-up view into its field, and no listeners are attached. unbind clears the
 * same three fields.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class RecruitPositionListViewHolder$$ViewBinder<T extends com.jalnezo.trainee.ViewHolder.RecruitPositionListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A row without tv_position_name raises an error quoting 'tvPosition', and the same holds
        // for salary and location.
        target.tvPosition = finder.castView((View) finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'"), R.id.tv_position_name, "field 'tvPosition'");
        target.tvSalary = finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. The views themselves are left as they are.
        target.tvPosition = null;
        target.tvSalary = null;
        target.tvLocation = null;
    }
}
