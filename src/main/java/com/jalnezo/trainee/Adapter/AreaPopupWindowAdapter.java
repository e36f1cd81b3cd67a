/*
 * Draws one row per area name and recycles rows through a holder stored in the view tag. The row
 * at the selected position is colored differently from the rest. The selection is fixed at
 * construction and this class has no setter, so changing it means building a new adapter.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.Model.AreaModel;
import com.jalnezo.trainee.R;

import java.util.List;

/**
 * Area column of the work place popup (and, for CityPopupWindowAdapter, its city column). The selected row gets blue_1D text and line; the others
 * gray_44 text and a gray_E5 line.
 */
public class AreaPopupWindowAdapter extends BaseMyAdapter<AreaModel> {

    /** -1 means none selected. */
    private int mSelectedPosition = -1;

    /**
     * The cast is unchecked: it lets a list of an AreaModel subtype, such as the List<CityModel>
     * passed by CityPopupWindowAdapter, be held as List<AreaModel>. The list is kept by reference
     * and only read here.
     */
    @SuppressWarnings("unchecked")
    public AreaPopupWindowAdapter(Context context, List<? extends AreaModel> list, int selectedPosition) {
        super(context, (List<AreaModel>) list);
        mSelectedPosition = selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the row's root layout parameters are not applied by
            // any parent.
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_area, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(mList.get(position).getName());
        // When a row is selected, its text and line share one color. A selection of -1, or any
        // index past the end, matches no row, so every row gets the unselected look.
        int color = mContext.getResources().getColor(position == mSelectedPosition ? R.color.blue_1D : R.color.gray_44);
        viewHolder.tvName.setTextColor(color);
        viewHolder.vLine.setBackgroundColor(position == mSelectedPosition ? color : mContext.getResources().getColor(R.color.gray_E5));
        return convertView;
    }

    public static class ViewHolder {
        private TextView tvName;
        private View vLine;
    }
}
