/*
 * Fills one row of a position list with the position name, pay, city plus location text, company,
 * and a colored type badge. The BaseRecyclerAdapter base asks getContentView for the row layout
 * and covert for each item's data. The @Bind fields sit on the adapter itself, are filled by the
 * matching ViewBinder, and covert writes through them. The LocationUtils helper is built once per
 * adapter from the context and turns the city id into place text.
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

public class PositionListAdapter extends BaseRecyclerAdapter<PositionModelItem> {

    @Bind(R.id.tv_position_name)
    TextView tvPosition;
    @Bind(R.id.tv_salary)
    TextView tvSalary;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_position_type)
    TextView tvPositionType;

    /**
     * Created once in the constructor, so covert reuses one lookup helper for every row instead of
     * building one per item.
     */
    private LocationUtils mLocationUtils;

    public PositionListAdapter(Context context, Collection<PositionModelItem> items) {
        super(context, items);
        mLocationUtils = new LocationUtils(context);
    }

    @Override
    protected void covert(BaseViewHolder baseViewHolder, PositionModelItem item, int i) {
        tvPosition.setText(item.name);
        tvSalary.setText(item.paymentValue);

        // The text looked up for the city id and item.location are joined directly, with no
        // separator between them.
        tvLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(item.cityId)) + item.location);
        tvCompanyName.setText(item.enterpriseName);
        // positionType 1, 2 and 3 each get their own label and text/background color pair. Any
        // other value, such as 0, falls to default, which shows a catch-all label in the same
        // colors as type 2.
        switch (item.positionType) {
            case 1:  //校招职位
                tvPositionType.setText("校招职位");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.green_44));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_ED));
                break;
            case 2:  //实习职位
                tvPositionType.setText("实习职位");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_E9));
                break;
            case 3:  //兼职
                tvPositionType.setText("在校兼职");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.yellow_FF));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yellow_FFF));
                break;
            default:
                tvPositionType.setText("不限");
                tvPositionType.setTextColor(ContextCompat.getColor(mContext, R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_E9));
                break;
        }
    }

    /**
     * Every row uses this one layout, whatever the view type i is.
     */
    @Override
    protected int getContentView(int i) {
        return R.layout.list_item_position;
    }
}
