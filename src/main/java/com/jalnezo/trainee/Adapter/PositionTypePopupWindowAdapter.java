/*
 * Shows a list of position-type strings in a popup and highlights one row. getView reuses rows
 * through a ViewHolder kept in the view's tag and sets the text. It then colors both the text and
 * a line view: the row at mPositionTypeSelectedPosition gets the blue pair and every other row the
 * gray pair. When that index is -1, row 0 is highlighted instead.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.R;

import java.util.List;

public class PositionTypePopupWindowAdapter extends BaseMyAdapter<String> {

    /**
     * Index of the highlighted row, where -1 means none was passed in and row 0 is highlighted.
     * getView reads it on every call, so a change shows once the rows are redrawn.
     */
    public int mPositionTypeSelectedPosition = -1;

    public PositionTypePopupWindowAdapter(Context context, List<String> list, int mPositionTypeSelectedPosition) {
        super(context, list);
        this.mPositionTypeSelectedPosition=mPositionTypeSelectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final View v;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_position_type, null);
            holder.tvPositionType = (TextView) convertView.findViewById(R.id.tv_industry_name);
            holder.vLine = convertView.findViewById(R.id.v_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        v = convertView;

        String positionTypeModelItem = mList.get(position);
        holder.tvPositionType.setText(positionTypeModelItem);

        // With a selection of 2, row 2 is blue and rows 0, 1 and 3 are gray; with -1, row 0 is
        // blue. Both branches set both colors for every row, so a reused row never keeps an old
        // highlight.
        if(mPositionTypeSelectedPosition!=-1){
            if (position ==mPositionTypeSelectedPosition){
                holder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
                holder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
            }else {
                holder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
                holder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.gray_44));
            }
        }else {
            if (position ==0){
                holder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.blue_1D));
                holder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
            }else {
                holder.vLine.setBackgroundColor(mContext.getResources().getColor(R.color.gray_E5));
                holder.tvPositionType.setTextColor(mContext.getResources().getColor(R.color.gray_44));
            }
        }
        return v;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        private TextView tvPositionType;
        private View vLine;
    }
}
