/*
 * Shows one contact in a selection list with an avatar, a name and an actor label. init binds the
 * views, and onModelToUI fills them from the inherited model. Unlike MineTutorListViewHolder, this
 * row has no action icons.
 */
package com.jalnezo.trainee.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAListView.HAListItemViewHolder;

public class SelectContactListViewHolder extends HAListItemViewHolder<ContactModelItem, HAListItemViewHolder.HAListItemViewClickListener> {

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_type)
    TextView tvType;

    @Override
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onModelToUI() {
        // The avatar URL and target view go to the same image loader call that
        // MineTutorListViewHolder uses.
        ImageLoaderUtils.loadUserAvatar(model.avatar, ivAvatar);
        tvName.setText(model.name);
        tvType.setText(model.actor);
    }

    /**
     * Point this at a layout that contains iv_avatar, tv_name and tv_type, or binding fails.
     */
    @Override
    public int getResId() {
        return R.layout.list_item_select_contact;
    }
}
