/*
 * Shows one job position row: the name, the salary text, the company name and a location line.
 * init binds the views and creates the location helper from the inherited context. onModelToUI
 * then fills the four text views.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.midera.HAListView.HAListItemViewHolder;

public class PositionListViewHolder extends HAListItemViewHolder<PositionModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_location)
    TextView tvLocation;

    /**
     * Created once per holder in init and reused on every onModelToUI call.
     */
    private LocationUtils mLocationUtils;

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
        // The helper needs the context, so it is built here alongside the binding, before any
        // model is shown.
        mLocationUtils = new LocationUtils(context);
    }

    @Override
    protected void onModelToUI() {
        tvPosition.setText(model.name);
        tvSalary.setText(model.paymentValue);
        // The area name for the city id is joined directly to model.location with no separator.
        // For example, area "A" and location "B" display as "AB".
        tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(model.cityId)) + model.location);
        tvCompanyName.setText(model.enterpriseName);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_position;
    }
}
