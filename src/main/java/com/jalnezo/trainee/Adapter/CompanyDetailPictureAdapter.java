/*
 * Shows company detail pictures in a RecyclerView, one image URL per row, loaded through
 * ImageLoaderUtils into the list_item_company_detail_picture layout.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.ImageView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.Collection;

public class CompanyDetailPictureAdapter extends BaseRecyclerAdapter<String> {

    @Bind(R.id.iv_picture)
    ImageView ivPicture;

    public CompanyDetailPictureAdapter(Context context, Collection<String> list) {
        super(context, list);

    }

    @Override
    protected void covert(BaseViewHolder holder, String imageUrl, int position) {
        // ivPicture is a single adapter field, not taken from holder. It must already point at
        // this row's view when covert runs, because the image goes to whatever view the field
        // holds.
        ImageLoaderUtils.loadCompanyLogo(imageUrl, ivPicture);
    }

    @Override
    protected int getContentView(int viewtype) {
        return R.layout.list_item_company_detail_picture;
    }
}
