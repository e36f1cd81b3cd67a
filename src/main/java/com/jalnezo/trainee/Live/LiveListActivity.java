/*
 * Shows the live-stream list with a title and a back icon in its title bar. The inherited
 * pull-to-refresh list is filled from a LiveListModel, and its rows are drawn by
 * LiveListViewHolder instances.
 */
package com.jalnezo.trainee.Live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewActivity;
import com.jalnezo.trainee.Model.LiveListModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.LiveListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class LiveListActivity extends BaseListViewActivity<LiveListModel, LiveListViewHolder> {
    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView and ButterKnife.bind must come before initTitleView, because the title
        // views stay null until the binder runs.
        setContentView(R.layout.activity_live_list);
        ButterKnife.bind(this);
        initTitleView();
        emptyIndicator = (LinearLayout) findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Rows already in the model are redrawn as they are; otherwise the spinner is shown and a
        // first load is requested.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
    }

    @Override
    public LiveListModel requireListModel() {
        return new LiveListModel();
    }

    private void initTitleView() {
        tvTitleBarTitle.setText("直播列表");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @Override
    public LiveListViewHolder requireViewHolder() {
        return new LiveListViewHolder();
    }




}
