/*
 * Lists province names, recycling rows through a holder stored in the view tag, and highlights the
 * row whose index matches the selection. setSelectItem only stores the index. The caller must then
 * call notifyDataSetChanged for the colors to change on screen.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.R;

import java.util.List;

/**
 * Province column of the work place popup. The selected row gets a white background, the others
 * gray_F8.
 */
public class ProvincePopupWindowAdapter extends BaseMyAdapter<String> {

    /**
     * Starts at -1, so no row is highlighted until setSelectItem is called.
     */
    private int mSelectItem = -1;

    public ProvincePopupWindowAdapter(Context context, List<String> names) {
        super(context, names);
    }

    /** -1 means none selected. */
    public void setSelectItem(int selectItem) {
        mSelectItem = selectItem;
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
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_province, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvName.setText(mList.get(position));
        // Each branch sets both the background and the text color, because a recycled row may
        // still carry the other state's colors.
        if (position == mSelectItem) {
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.blue_1D));
        } else {
            viewHolder.tvName.setBackgroundColor(mContext.getResources().getColor(R.color.gray_F8));
            viewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.gray_44));
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView tvName;
    }
}
