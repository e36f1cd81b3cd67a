/*
 * Fills one row of a position list from a PositionModelItem. init binds the six text views and
 * creates a LocationUtils from the holder's context. onModelToUI then writes the name, salary and
 * company, plus a location built from the city id and address. It also writes a label for the
 * position type and one for the application state. getResId supplies the row layout whose ids the
 * bindings rely on.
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

public class CollectPositionListViewHoler extends HAListItemViewHolder<PositionModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;

    @Bind(R.id.tv_salary)
    TextView tvSalary;

    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;

    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_position_type)
    TextView tvPositionType;

    /**
     * Set in init, so onModelToUI must not run before init or the location lookup has no object to
     * call.
     */
    private LocationUtils mLocationUtils;

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
        mLocationUtils = new LocationUtils(context);
    }

    @Override
    protected void onModelToUI() {
        tvPosition.setText(model.name);
        tvSalary.setText(model.paymentValue);
        // The area name resolved from cityId comes first, and model.location is appended to it
        // with no separator in between.
        tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(model.cityId)) + model.location);
        tvCompanyName.setText(model.enterpriseName);
        // Types 1, 2 and 3 each get their own label; any other value, including 0, falls to the
        // default label.
        switch (model.positionType) {
            case 1:
                tvPositionType.setText("校招职位");
                break;
            case 2:
                tvPositionType.setText("实习职位");
                break;
            case 3:
                tvPositionType.setText("在校兼职");
                break;
            default:
                tvPositionType.setText("不限");
                break;
        }
        // Negative states are refusals at successive stages, 0 to 4 are forward steps, and 200
        // marks a saved position. Any other value sets no text, so tvStatus keeps what it showed
        // before.
        switch (model.studentJobState) {
            case -4:
                tvStatus.setText("拒绝入职");
                break;
            case -3:
                tvStatus.setText("面试未通过");
                break;
            case -2:
                tvStatus.setText("拒绝面试");
                break;
            case -1:
                tvStatus.setText("简历被拒绝");
                break;
            case 0:
                tvStatus.setText("简历已投递");
                break;
            case 1:
                tvStatus.setText("简历已通过");
                break;
            case 2:
                tvStatus.setText("已同意面试");
                break;
            case 3:
                tvStatus.setText("面试已通过");
                break;
            case 4:
                tvStatus.setText("已同意入职");
                break;
            case 200:
                tvStatus.setText("已收藏");
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.list_item_collect_position;
    }
}
