/*
 * Shows group managers in a RecyclerView using the list_item_group_manager layout, with one avatar
 * and name per member.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.CustomerViews.CircleImageView;
import com.jalnezo.trainee.Model.GroupMemberModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.Collection;

public class GroupManagerAdapter extends BaseRecyclerAdapter<GroupMemberModelItem> {

    @Bind(R.id.iv_member_avatar)
    CircleImageView ivMemberAvatar;

    @Bind(R.id.tv_member_name)
    TextView tvMemberName;

    public GroupManagerAdapter(Context context, Collection<GroupMemberModelItem> list) {
        super(context, list);
    }

    @Override
    protected void covert(BaseViewHolder holder, GroupMemberModelItem Item, int position) {
        // covert writes through the Bind-annotated adapter fields rather than through holder, so
        // they must refer to this row's views when it runs. The avatar URL is handed to
        // ImageLoaderUtils.loadUserAvatar.
        ImageLoaderUtils.loadUserAvatar(Item.avatar, ivMemberAvatar);
        tvMemberName.setText(Item.name);
    }

    @Override
    protected int getContentView(int viewtype) {
        return R.layout.list_item_group_manager;
    }
}
