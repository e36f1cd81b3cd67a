/*
 * Fills a row of three texts for each position item from its name, paymentValue and location
 * fields. Rows are recycled through a holder stored in the view tag.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;

import java.util.List;

/**
 * A company's recruiting positions: name, salary and location.
 */
public class RecruitmentPositionAdapter extends BaseMyAdapter<PositionModelItem> {

    public RecruitmentPositionAdapter(Context context, List<PositionModelItem> list) {
        super(context, list);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not applied by
            // any parent.
            convertView = mInflater.inflate(R.layout.list_item_recrumit_position, null);
            holder.tvPosition = (TextView) convertView.findViewById(R.id.tv_position_name);
            holder.tvSalary = (TextView) convertView.findViewById(R.id.tv_salary);
            holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are rewritten on every call, so a recycled row shows only the current
        // item's data.
        PositionModelItem item = mList.get(position);
        // Values are set as they are; a null field leaves that TextView empty.
        holder.tvPosition.setText(item.name);
        holder.tvSalary.setText(item.paymentValue);
        holder.tvLocation.setText(item.location);
        return convertView;
    }

    public static class ViewHolder {
        private TextView tvPosition;
        private TextView tvSalary;
        private TextView tvLocation;
    }
}
