/*
 * Fills a weekly report row from its model, choosing the look from model.state. init binds the
 * views and records the status label's background and padding as the layout defines them;
 * onModelToUI later restores those values, so a reused row that showed a to-complete button can
 * return to the plain label. States 1 and 2 show the empty container with a to-complete button,
 * state 3 shows the finished report with its score, and any other state only swaps containers.
 */
package com.jalnezo.trainee.ViewHolder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.WeeklyReportModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAListView.HAListItemViewHolder;

public class WeeklyReportListViewHolder extends HAListItemViewHolder<WeeklyReportModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

    @Bind(R.id.tv_week_number)
    TextView tvWeekNumber;
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.ll_no_content)
    LinearLayout llNoContent;
    @Bind(R.id.ll_have_content)
    LinearLayout llHaveContent;
    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rating_bar)
    RatingBar ratingBar;

    /**
     * Snapshot of tvStatus's layout background and padding, taken in init before any state changes
     * them.
     */
    private Drawable statusBackground;
    private int statusPadLeft, statusPadTop, statusPadRight, statusPadBottom;

    @Override
    public void init(View itemView) {
        ButterKnife.bind(this, itemView);
        statusBackground = tvStatus.getBackground();
        statusPadLeft = tvStatus.getPaddingLeft();
        statusPadTop = tvStatus.getPaddingTop();
        statusPadRight = tvStatus.getPaddingRight();
        statusPadBottom = tvStatus.getPaddingBottom();

    }

    @Override
    protected void onModelToUI() {

        // 根据状态判断显示
        switch (model.state) {
            // States 1 and 2 differ only in the button background, blue for 1 and gray for 2; a
            // weekIndex of 5 gives the label 第5周.
            case 1:

                llNoContent.setVisibility(View.VISIBLE);
                llHaveContent.setVisibility(View.GONE);

                tvWeekNumber.setTextColor(getContext().getResources().getColor(R.color.gray_44));
                tvWeekNumber.setText("第" + model.weekIndex + "周");

                tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                tvStatus.setText("去完成");
                tvStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.round_corner_12_bg_blue_1d));
                // setPadding takes pixels, so this padding does not scale with screen density.
                tvStatus.setPadding(24, 5, 24, 5);
                break;

            case 2:

                llNoContent.setVisibility(View.VISIBLE);
                llHaveContent.setVisibility(View.GONE);

                tvWeekNumber.setTextColor(getContext().getResources().getColor(R.color.gray_44));
                tvWeekNumber.setText("第" + model.weekIndex + "周");

                tvStatus.setTextColor(getContext().getResources().getColor(R.color.white));
                tvStatus.setText("去完成");
                tvStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.round_corner_12_bg_gray_c8));
                tvStatus.setPadding(24, 5, 24, 5);
                break;

            // 已完成周报
            case 3:

                llNoContent.setVisibility(View.GONE);
                llHaveContent.setVisibility(View.VISIBLE);

                tvWeekNumber.setTextColor(getContext().getResources().getColor(R.color.gray_44));
                tvWeekNumber.setText("第" + model.weekIndex + "周");

                ImageLoaderUtils.loadOtherPicture(model.pic, ivPicture);

                tvTitle.setText(model.title);
                tvDate.setText(model.date);

                // 显示评分的小星星
                float score = Float.valueOf(model.score);
                // model.score is parsed with Float.valueOf; the same value drives both the stars
                // and the status label below.
                ratingBar.setRating(score);

                // A score of 0 means pending review in orange, anything under 3, such as 2.5,
                // means failed in red, and 3 or more means passed in green.
                if (score == 0) {
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.orange_FF));
                    tvStatus.setText("待审核");
                } else if (score < 3) {
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.red_FF));
                    tvStatus.setText("未通过");
                } else {
                    tvStatus.setTextColor(getContext().getResources().getColor(R.color.green_44));
                    tvStatus.setText("已通过");
                }
                // Clearing compound drawables and restoring the saved background and padding
                // undoes what states 1 and 2 put on this reused view.
                tvStatus.setCompoundDrawables(null, null, null, null);
                tvStatus.setBackground(statusBackground);
                tvStatus.setPadding(statusPadLeft, statusPadTop, statusPadRight, statusPadBottom);
                break;

            // Other states only swap containers and leave tvWeekNumber and tvStatus showing
            // whatever they last held.
            default:
                llNoContent.setVisibility(View.VISIBLE);
                llHaveContent.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getResId() {
        return R.layout.list_item_weekly_report;
    }
}
