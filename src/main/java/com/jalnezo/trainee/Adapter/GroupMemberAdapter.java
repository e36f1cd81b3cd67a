/*
 * Shows group members in a RecyclerView with the list_item_group_member layout, and each row loads
 * the member's avatar and shows the name. The binding works like GroupManagerAdapter's; it differs
 * only in the layout and in also holding llItem.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.CustomerViews.CircleImageView;
import com.jalnezo.trainee.Model.GroupMemberModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.Collection;

public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMemberModelItem> {

    @Bind(R.id.ll_item)
    LinearLayout llItem;

    @Bind(R.id.iv_member_avatar)
    CircleImageView ivMemberAvatar;

    @Bind(R.id.tv_member_name)
    TextView tvMemberName;

    public GroupMemberAdapter(Context context, Collection<GroupMemberModelItem> list) {
        super(context, list);
    }

    @Override
    protected void covert(BaseViewHolder holder, GroupMemberModelItem Item, int position) {
        // The fields come from Bind annotations on the adapter itself, so they must point to this
        // row's views before covert runs, or the avatar and name land on another row.
        ImageLoaderUtils.loadUserAvatar(Item.avatar, ivMemberAvatar);
        tvMemberName.setText(Item.name);
    }

    @Override
    protected int getContentView(int viewtype) {
        return R.layout.list_item_group_member;
    }
}
