/*
 * Lists industry names in a popup. The selected row gets blue_1D text and a blue_1D line view, and
 * every other row gets gray_44 text and a gray_E5 line. The selected index starts from the
 * constructor and is read on every getView call. Rows are reused through a ViewHolder kept in the
 * view's tag.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.R;

import java.util.List;

public class IndustryPopupWindowAdapter extends BaseMyAdapter<String> {

    /**
     * The field is public and read at draw time, so a new value shows on rows drawn after it is
     * set. -1 means row 0 is treated as selected.
     */
    public int mIndustrySelectedPosition = -1;

    public IndustryPopupWindowAdapter(Context context, List<String> names, int selectPosition) {
        super(context, names);
        mIndustrySelectedPosition = selectPosition;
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
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_industry, null);
            viewHolder.tvIndustryName = (TextView) convertView.findViewById(R.id.tv_industry_name);
            viewHolder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String name = mList.get(position);
        viewHolder.tvIndustryName.setText(name);
        // The line and the text color are both set in every branch, so a reused row cannot keep
        // the previous row's highlight. Example: with 3, row 3 is blue and the rest are gray. With
        // -1, row 0 is blue.
        if (mIndustrySelectedPosition != -1) {
            if (position == mIndustrySelectedPosition) {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
                viewHolder.tvIndustryName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
            } else {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
                viewHolder.tvIndustryName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
            }
        } else {
            if (position == 0) {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
                viewHolder.tvIndustryName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
            } else {
                viewHolder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
                viewHolder.tvIndustryName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
            }
        }
        return convertView;
    }


    public static class ViewHolder {

        private TextView tvIndustryName;
        private View vLine;
    }
}
