/*
 * Fills one work notice row: the icon from the model's url, the title, the message text, and a
 * relative time computed from the model's time value through DateUtils. init binds the four views,
 * and getResId names their layout.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.MessageWorkNoticeModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAListView.HAListItemViewHolder;

public class MessageWorkNoticeListViewHolder extends HAListItemViewHolder<MessageWorkNoticeModelItem, HAListItemViewHolder.HAListItemViewListener> {

    @Bind(R.id.rc_img)
    ImageView ivImage;

    @Bind(R.id.rc_title)
    TextView tvTitle;

    @Bind(R.id.rc_time)
    TextView tvTime;

    @Bind(R.id.rc_content)
    TextView tvContent;

    @Override
    public void init(View view) {
        ButterKnife.bind(this,view);
    }

    @Override
    protected void onModelToUI() {
        ImageLoaderUtils.loadWorkIcon(model.url,ivImage);
        tvTitle.setText(model.title);
        tvContent.setText(model.msg);
        // model.time is converted to a long before DateUtils.timeDiffText turns it into display
        // text, using the holder's context.
        tvTime.setText(DateUtils.timeDiffText(context, Long.valueOf(model.time)));
    }

    @Override
    public int getResId() {
        return R.layout.list_item_message_work_notice;
    }
}
