/*
 * Renders one job-application feedback row: company logo, job name, feedback date, feedback text,
 * company name and a coloured status badge. init binds the fields, and onModelToUI then fills them
 * from the inherited model. The badge comes from a switch on model.status. Codes 0 to 4 show a
 * green label and codes -1 to -4 a red one. Any other code leaves the badge empty and invisible.
 */
package com.jalnezo.trainee.ViewHolder;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.CustomerViews.ExpandableTextView;
import com.jalnezo.trainee.Model.PositionFeedbackModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAListView.HAListItemViewHolder;

public class PositionFeedbackListViewHolder
        extends HAListItemViewHolder<PositionFeedbackModelItem, HAListItemViewHolder.HAListItemViewListener> {

    @Bind(R.id.iv_company_logo)
    ImageView ivCompanyLogo;
    @Bind(R.id.tv_position_name)
    TextView tvPositionName;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.expand_text_view)
    ExpandableTextView expandableTextView;

    /**
     * These status codes are the case labels of the switch in onModelToUI. RESUME_NO_SEND has no
     * case, so a status of 100 goes to the default branch.
     */
    private final int RESUME_NO_SEND = 100;
    private final int RESUME_HAS_SEND = 0;
    private final int RESUME_HAS_PASSED = 1;
    private final int RESUME_AGREE_INTERVIEW = 2;
    private final int RESUME_INTERVIEW_HAS_PASSED = 3;
    private final int RESUME_AGREE_INDUCTION = 4;


    @Override
    public void init(View view) {
        // Every view field is null until this bind, so it has to happen before onModelToUI.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onModelToUI() {
        // The logo URL and the ImageView go to the image loader, which handles the fetch and
        // display.
        ImageLoaderUtils.loadCompanyLogo(model.enterpriseLogo, ivCompanyLogo);
        tvPositionName.setText(model.jobName);
        // An empty timestamp and the literal string "null" both count as missing, and then tvDate
        // is cleared. The pattern "MM.dd" shows month and day only,
        // without the year.
        if (!TextUtils.isEmpty(model.feedbackTs) && !model.feedbackTs.equals("null")) {
            tvDate.setText(DateUtils.stampToStrDate(model.feedbackTs, "MM.dd"));
        } else {
            tvDate.setText("");
        }
        // The feedback text goes into the custom expandable view, so how much of it shows depends
        // on that view.
        expandableTextView.setText(model.feedback);
        tvCompanyName.setText(model.enterpriseName);
        // A status with no case, RESUME_NO_SEND (100) included, hides tvStatus.
        tvStatus.setVisibility(View.VISIBLE);
        // The badge is made visible just above so that a holder bound again after a default case
        // shows its status once more. For example, status 3 selects the green "面试已通过" label and
        // status -2 the red "拒绝面试" label.
        switch (model.status) {

            // All five positive codes share the green_44 text on green_ED background and differ
            // only in their label.
            case RESUME_HAS_SEND:
                tvStatus.setText("简历已投递");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
                break;
            case RESUME_HAS_PASSED:
                tvStatus.setText("简历已通过");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
                break;
            case RESUME_AGREE_INTERVIEW:
                tvStatus.setText("已同意面试");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
                break;
            case RESUME_INTERVIEW_HAS_PASSED:
                tvStatus.setText("面试已通过");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
                break;
            case RESUME_AGREE_INDUCTION:
                tvStatus.setText("已同意入职");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.green_44));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green_ED));
                break;
            // The negative codes are written as bare literals and all use red_FF text on a red_FFF
            // background.
            case -1:
                tvStatus.setText("简历被拒绝");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.red_FFF));
                break;
            case -2:
                tvStatus.setText("拒绝面试");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.red_FFF));
                break;
            case -3:
                tvStatus.setText("面试未通过");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.red_FFF));
                break;
            case -4:
                tvStatus.setText("拒绝入职");
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red_FF));
                tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.red_FFF));
                break;
            // INVISIBLE hides the badge but keeps its layout space, so the row keeps its shape
            // when the status is unknown, as with 100 or 5.
            default:
                tvStatus.setText("");
                tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getResId() {
        // This layout must contain every id bound in this class, or binding fails.
        return R.layout.list_item_position_feedback;
    }
}
