/*
 * Connects each TextView field of a CollectPositionListViewHoler to its view in the item layout,
 * and releases those references again. bind looks up each id under source, casts the view to the
 * field's type and stores it. unbind sets the same six fields back to null, so it must stay in
 * step with bind whenever a field is added or removed.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnezo.trainee.R;

public class CollectPositionListViewHoler$$ViewBinder<T extends CollectPositionListViewHoler> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the id is absent under source, and the quoted field name is
        // the text used in that failure message.
        target.tvPosition = finder.castView((View) finder.findRequiredView(source, R.id.tv_position_name, "field 'tvPosition'"), R.id.tv_position_name, "field 'tvPosition'");
        target.tvSalary = finder.castView((View) finder.findRequiredView(source, R.id.tv_salary, "field 'tvSalary'"), R.id.tv_salary, "field 'tvSalary'");
        target.tvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        target.tvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvPositionType = finder.castView((View) finder.findRequiredView(source, R.id.tv_position_type, "field 'tvPositionType'"), R.id.tv_position_type, "field 'tvPositionType'");

    }

    @Override
    public void unbind(T target) {
        target.tvPosition = null;
        target.tvSalary = null;
        target.tvCompanyName = null;
        target.tvLocation = null;
        target.tvStatus = null;
        target.tvPositionType = null;

    }
}
