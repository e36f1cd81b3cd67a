/*
 * Shows work experience rows from the shared list: company, a start to end month range, job title
 * and content. The date strings are parsed by DateUtils.ConverToDateYYMMDD and reformatted as
 * year.month. An open-ended sentinel replaces the end month, and empty content shows a
 * placeholder.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Work experience rows of the micro résumé: company, "yyyy.MM - yyyy.MM" (9999-12-31 shows
 * 至今), job title and content.
 */
public class WorkExperienceAdapter extends BaseMyAdapter<WorkExperienceModelItem> {

    /**
     * A single formatter is reused for every row. Example: a date in March 2019 prints as 2019.03.
     */
    private DateFormat df = new SimpleDateFormat("yyyy.MM");

    public WorkExperienceAdapter(Context context, List<WorkExperienceModelItem> list) {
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
            convertView = mInflater.inflate(R.layout.list_item_internship_experience, null);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvPosition = (TextView) convertView.findViewById(R.id.tv_position);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkExperienceModelItem item = mList.get(position);
        holder.tvCompanyName.setText(item.enterpriseName);
        // The end date is compared as a raw string before any parsing. A start that parses to July
        // 2018 combined with the sentinel end gives "2018.07 - 至今".
        holder.tvTime.setText(month(item.startTime) + " - "
                + ("9999-12-31".equals(item.endTime) ? "至今" : month(item.endTime)));
        holder.tvPosition.setText(item.title);
        // TextUtils.isEmpty covers both null and empty content, and either one shows 无.
        holder.tvContent.setText(TextUtils.isEmpty(item.content) ? "无" : item.content);
        return convertView;
    }

    /**
     * Any exception from parsing or formatting yields an empty string. For example, an unparsable
     * start with a March 2019 end shows " - 2019.03".
     */
    private String month(String date) {
        try {
            return df.format(DateUtils.ConverToDateYYMMDD(date));
        } catch (Exception e) {
            return "";
        }
    }

    public static class ViewHolder {
        private TextView tvCompanyName;
        private TextView tvTime;
        private TextView tvPosition;
        private TextView tvContent;
    }
}
