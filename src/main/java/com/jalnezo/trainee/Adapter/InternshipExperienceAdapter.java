/*
 * Fills one internship-experience row of a RecyclerView list from a WorkExperienceModelItem.
 * covert writes to the TextView fields that InternshipExperienceAdapter$$ViewBinder assigns,
 * formats the start and end dates into one range, and shows a placeholder when there is no
 * description. getContentView returns the single layout used for every row.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;

/**
 * 实习经历
 */
public class InternshipExperienceAdapter extends BaseRecyclerAdapter<WorkExperienceModelItem> {

    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_position)
    TextView tvPosition;
    @Bind(R.id.tv_content)
    TextView tvContent;

    /**
     * Month-precision output, so a Date in March 2020 formats as "2020.03".
     */
    private DateFormat df = new SimpleDateFormat("yyyy.MM");

    public InternshipExperienceAdapter(Context context, Collection<WorkExperienceModelItem> list) {
        super(context, list);

    }

    @Override
    protected int getContentView(int viewType) {
        return R.layout.list_item_internship_experience;
    }

    @Override
    protected void covert(BaseViewHolder holder, WorkExperienceModelItem data, int position) {
        tvCompanyName.setText(data.enterpriseName);
        String startTime = "";
        String endTime = "";
        // A conversion failure is only logged and leaves startTime empty, so the row then reads
        // like " - 2021.06" instead of failing to bind.
        try {
            startTime = df.format(DateUtils.ConverToDateYYMMDD(data.startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An end date of exactly 9999-12-31 is shown as 至今 and is never parsed as a date.
        if (data.endTime.equals("9999-12-31")) {
            endTime = "至今";
        } else {
            try {
                endTime = df.format(DateUtils.ConverToDateYYMMDD(data.endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvTime.setText(startTime + " - " + endTime);
        tvPosition.setText(data.title);
        // Null and empty content both show 无, so the description line is never left blank.
        if (!TextUtils.isEmpty(data.content)) {
            tvContent.setText(data.content);
        } else {
            tvContent.setText("无");
        }
    }
}
