/*
 * Lists college names in a popup and colors the selected row blue_2C, with every other row
 * gray_44. The selected index is fixed when the adapter is built. Rows are reused through a
 * ViewHolder kept in the view's tag, so getView sets the text color on every call and a reused row
 * never keeps the previous row's color.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.Model.CollegeModelItem;
import com.jalnezo.trainee.R;

import java.util.List;

public class CollegePopupWindowAdapter extends BaseMyAdapter<CollegeModelItem> {

    /**
     * Index of the highlighted row. -1 means no explicit choice, and then row 0 is highlighted.
     */
    private int mSelectCollegePosition = -1;

    public CollegePopupWindowAdapter(Context context, List<CollegeModelItem> collegeModels, int selectPosition) {
        super(context, collegeModels);

        mSelectCollegePosition = selectPosition;

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_department, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CollegeModelItem collegeModelItem = mList.get(position);

        viewHolder.tvName.setText(collegeModelItem.name);

        // Example: with 2, row 2 is blue_2C and rows 0, 1 and 3 are gray_44. With -1, row 0 takes
        // blue_2C instead. An index past the end highlights no row.
        if (mSelectCollegePosition != -1) {
            if (position == mSelectCollegePosition) {
                viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.blue_2C));
            } else {
                viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_44));
            }
        } else {
            if (position == 0) {
                viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.blue_2C));
            } else {
                viewHolder.tvName.setTextColor(ContextCompat.getColor(mContext, R.color.gray_44));
            }
        }

        return convertView;
    }


    public static class ViewHolder {

        private TextView tvName;

    }

}
