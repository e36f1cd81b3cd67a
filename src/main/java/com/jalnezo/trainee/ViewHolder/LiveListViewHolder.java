/*
 * Row holder for the live list: init binds the avatar and four text views, and getResId names the
 * list_item_live_list layout that must contain their ids.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.LiveListModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAListView.HAListItemViewHolder;

public class LiveListViewHolder extends HAListItemViewHolder<LiveListModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_speaker)
    TextView tvSpeaker;

    @Bind(R.id.tv_person_number)
    TextView tvPersonNumber;

    @Bind(R.id.tv_time)
    TextView tvTime;

    @Override
    public void init(View view) {
        // The binder for this class fills the five fields from the row view passed in here.
        ButterKnife.bind(this, view);
    }

    @Override
    public int getResId() {
        return R.layout.list_item_live_list;
    }

    @Override
    protected void onModelToUI() {

    }
}
