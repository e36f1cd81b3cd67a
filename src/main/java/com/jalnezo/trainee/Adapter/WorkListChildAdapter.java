/*
 * Fills each cell of a nested work grid from a WorkGridModelItem: covert loads the item's picUrl
 * into the icon through ImageLoaderUtils.loadWorkIcon and sets the item's name as the label, with
 * every cell using the list_item_work_grid_new layout.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Model.WorkGridModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.Collection;

public class WorkListChildAdapter extends BaseRecyclerAdapter<WorkGridModelItem> {

    @Bind(R.id.iv_picture)
    ImageView ivPicture;
    @Bind(R.id.tv_name)
    TextView tvName;

    public WorkListChildAdapter(Context c, Collection<WorkGridModelItem> val) {
        super(c, val);
    }

    @Override
    protected void covert(BaseViewHolder baseViewHolder, WorkGridModelItem data, int position) {
        // Writes to the adapter-level fields bound by its ViewBinder, not to views taken from
        // baseViewHolder.
        ImageLoaderUtils.loadWorkIcon(data.picUrl, ivPicture);
        tvName.setText(data.name);
    }

    @Override
    protected int getContentView(int index) {
        return R.layout.list_item_work_grid_new;
    }

}
