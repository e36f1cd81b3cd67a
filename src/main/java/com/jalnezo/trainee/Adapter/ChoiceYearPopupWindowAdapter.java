/*
 * Fills a popup list with year choices, one WeeklyYearModelItem per row, showing its year followed
 * by 年. Each row view is inflated once and then reused, with a ViewHolder stored in the view's tag
 * so reused rows skip the findViewById lookup.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.Model.WeeklyYearModelItem;
import com.jalnezo.trainee.R;

import java.util.List;

public class ChoiceYearPopupWindowAdapter extends BaseMyAdapter<WeeklyYearModelItem> {

    public ChoiceYearPopupWindowAdapter(Context context, List<WeeklyYearModelItem> modelItems) {
        super(context,modelItems);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.popupwindow_list_item_choice_year, null);
            viewHolder.tvYear = (TextView) convertView.findViewById(R.id.tv_year);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        WeeklyYearModelItem Item = mList.get(position);

        // A year of 2017 is shown as 2017年.
        viewHolder.tvYear.setText(Item.getYear() + "年");

        return convertView;
    }


    public static class ViewHolder {

        private TextView tvYear;

    }

}
