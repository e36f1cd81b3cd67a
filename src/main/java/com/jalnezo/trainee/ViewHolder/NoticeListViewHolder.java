/*
 * Binds a NotifyModelItem to the three text views of list_item_notice. init looks the views up
 * once per inflated row. onModelToUI runs from notifyModelChanged for each model the row shows, so
 * it overwrites every field rather than keeping old values.
 */
package com.jalnezo.trainee.ViewHolder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalnezo.trainee.Model.NotifyModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.ViewHolderListener.NoticeListViewHolderListener;
import com.midera.HAListView.HAListItemViewHolder;

/**
 * Row of the school notice list: title, message and date (from the "ts" stamp).
 */
public class NoticeListViewHolder extends HAListItemViewHolder<NotifyModelItem, NoticeListViewHolderListener> {

    TextView tvTitle;
    TextView tvContent;
    TextView tvTime;

    @Override
    public void init(View view) {
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
    }

    @Override
    protected void onModelToUI() {
        tvTitle.setText(model.title);
        tvContent.setText(model.msg);
        // A null or empty stamp shows a blank date instead of being passed to DateUtils.
        tvTime.setText(TextUtils.isEmpty(model.time) ? "" : DateUtils.stampToDateYYMMDD(model.time));
    }

    @Override
    public int getResId() {
        return R.layout.list_item_notice;
    }
}
