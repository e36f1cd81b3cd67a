/*
 * Shows a recruitment position row with the name, salary text and location. init binds the three
 * text views, and onModelToUI then copies the matching model fields into them.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAListView.HAListItemViewHolder;

public class RecruitPositionListViewHolder extends HAListItemViewHolder<PositionModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Override
    public void init(View view) {
        // The fields are null until this call, so it has to come before onModelToUI.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onModelToUI() {
        tvPosition.setText(model.name);
        tvSalary.setText(model.paymentValue);
        // The location is shown as stored, with no city-area name in front, unlike
        // PositionListViewHolder.
        tvLocation.setText(model.location);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_recrumit_position;
    }
}
