/*
 * Builds one ListView row per work-experience entry of a micro resume, showing company, a
 * month-precision date range, work content and work result. getView reuses a recycled row through
 * the ViewHolder stored in its tag, then fills it from mList at the given position. getItemId uses
 * that position as the id.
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
 * 微简历详情内容
 */
public class MicroResumeDetailAdapter extends BaseMyAdapter<WorkExperienceModelItem> {
    private DateFormat df = new SimpleDateFormat("yyyy.MM");

    public MicroResumeDetailAdapter(Context context, List<WorkExperienceModelItem> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only when a row is first inflated; recycled rows get their holder
        // back from the tag set below, so the lookups and the tag must stay in step.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_micro_resume_detail, null);
            holder.tvCompanyName = (TextView) convertView.findViewById(R.id.tv_company_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvWorkContent = (TextView) convertView.findViewById(R.id.tv_work_content);
            holder.tvWorkResult = (TextView) convertView.findViewById(R.id.tv_work_result);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkExperienceModelItem item = mList.get(position);
        holder.tvCompanyName.setText(item.enterpriseName);
        String startTime = "";
        String endTime = "";
        // A date that fails to convert is only logged and leaves its side blank, so a failed start
        // date shows as "-2021.06".
        try {
            startTime = df.format(DateUtils.ConverToDateYYMMDD(item.startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 9999-12-31 end date shows as 至今 and skips parsing; unlike
        // InternshipExperienceAdapter, this range has no spaces around the dash.
        if (item.endTime.equals("9999-12-31")) {
            endTime = "至今";
        } else {
            try {
                endTime = df.format(DateUtils.ConverToDateYYMMDD(item.endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.tvTime.setText(startTime + "-" + endTime);
        // Null or empty content and result both fall back to 无 under their headings, so both
        // blocks always show.
        if (TextUtils.isEmpty(item.content)) {
            holder.tvWorkContent.setText("工作内容：\n\n无");
        } else {
            holder.tvWorkContent.setText("工作内容：\n\n" + item.content);
        }
        if (TextUtils.isEmpty(item.result)) {
            holder.tvWorkResult.setText("工作成果：\n\n无");
        } else {
            holder.tvWorkResult.setText("工作成果：\n\n" + item.result);
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView tvCompanyName;
        private TextView tvTime;
        private TextView tvWorkContent;
        private TextView tvWorkResult;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
