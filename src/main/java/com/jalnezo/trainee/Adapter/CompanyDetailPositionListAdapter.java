/*
 * Renders a company's open positions in a RecyclerView. Each row shows the position name, the
 * salary text, a location string and a colored type badge. One LocationUtils is built from the
 * adapter's context and reused for every row. covert writes through Bind-annotated adapter fields,
 * which must already refer to the current row's views.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.LocationUtils;

import java.util.Collection;

public class CompanyDetailPositionListAdapter extends
        BaseRecyclerAdapter<PositionModelItem> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;

    @Bind(R.id.tv_salary)
    TextView tvSalary;

    @Bind(R.id.tv_location)
    TextView tvLocation;

    @Bind(R.id.tv_position_type)
    TextView tvPositionType;

    private LocationUtils mLocationUtils;

    public CompanyDetailPositionListAdapter(Context context, Collection<PositionModelItem> list) {
        super(context, list);

        mLocationUtils = new LocationUtils(context);
    }

    @Override
    protected void covert(BaseViewHolder holder, PositionModelItem Item, int position) {
        tvPosition.setText(Item.name);
        tvSalary.setText(Item.paymentValue);
        // The area name looked up from the city id is joined to Item.location with no separator,
        // so area A and location B print as AB.
        tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(Item.cityId)) + Item.location);

        // Every branch sets the text, text color and background together, so a reused row never
        // keeps an earlier row's badge style.
        switch (Item.positionType) {
            case 1://校招
                tvPositionType.setText("校招职位");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.green_44));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_ED));
                break;
            case 2://实习
                tvPositionType.setText("实习职位");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_E9));
                break;
            case 3://在校兼职
                tvPositionType.setText("在校兼职");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_FF));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_FFF));
                break;
            // Any type other than 1, 2 or 3 shows 不限, using the same blue_1D on blue_E9 colors as
            // an internship.
            default://不限
                tvPositionType.setText("不限");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_E9));
                break;
        }
    }

    @Override
    protected int getContentView(int viewtype) {
        return R.layout.list_item_company_detail_position;
    }
}
