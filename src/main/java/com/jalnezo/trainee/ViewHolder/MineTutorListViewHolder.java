/*
 * Shows one contact row with an avatar, a name and an actor label, and turns taps on three icons
 * into listener calls. init binds the fields, and onModelToUI then fills them from the inherited
 * model. Each icon click is routed by view identity to one listener method, which receives the
 * row's model.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.ViewHolderListener.MineTutorListViewHolderListener;
import com.midera.HAListView.HAListItemViewHolder;

public class MineTutorListViewHolder extends HAListItemViewHolder<ContactModelItem, MineTutorListViewHolderListener> {

    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.iv_call)
    ImageView ivCall;
    @Bind(R.id.iv_short_message)
    ImageView ivShortMessage;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;

    @Override
    public void init(View view) {
        // The fields stay null until this bind, so onModelToUI and onClick depend on init having
        // run first.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onModelToUI() {
        // The avatar URL and the target ImageView go to the image loader, and the loading itself
        // happens outside this class.
        ImageLoaderUtils.loadUserAvatar(model.avatar, ivAvatar);
        tvName.setText(model.name);
        tvType.setText(model.actor);
    }

    @Override
    public int getResId() {
        return R.layout.list_time_mine_tutor;
    }

    /**
     * The views are matched by View.equals, which tests identity, against the bound fields.
     * iv_message calls sendSms and iv_short_message calls sendShortSms. With no listener set, or
     * with a view that matches none of the three, the tap does nothing.
     */
    @OnClick({R.id.iv_message, R.id.iv_call, R.id.iv_short_message})
    public void onClick(View view) {
        if(view.equals(ivMessage)) {
            if(listener != null) {
                listener.sendSms(model);
            }
        }else if(view.equals(ivCall)) {
            if(listener != null) {
                listener.callPhone(model);
            }
        }else if(view.equals(ivShortMessage)){
            if(listener != null) {
                listener.sendShortSms(model);
            }
        }
    }
}
