/*
 * Renders each recommended position as a company logo and a company name. It follows the
 * BaseRecyclerAdapter row flow: getContentView supplies the layout and covert fills in the data.
 */
package com.jalnezo.trainee.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.BaseClass.BaseViewHolder;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;

import java.util.Collection;

public class PositionRecommendAdapter extends BaseRecyclerAdapter<PositionModelItem> {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;

    public PositionRecommendAdapter(Context context, Collection<PositionModelItem> items) {
        super(context, items);
    }

    @Override
    protected void covert(BaseViewHolder baseViewHolder, PositionModelItem item, int i) {
        tvCompanyName.setText(item.enterpriseName);
        // The logo reference goes to ImageLoaderUtils.loadCompanyLogo, which puts the result into
        // ivLogo.
        ImageLoaderUtils.loadCompanyLogo(item.enterpriseLogo, ivLogo);

    }

    @Override
    protected int getContentView(int i) {
        return R.layout.list_item_position_recommend;
    }
}
