/*
 * Lists notices with pull-to-refresh on top of a generic list fragment. requireListModel supplies
 * a new NoticeModel, and requireViewHolder supplies row holders that report taps back here.
 * onCreateView binds views, wires the inherited list view to the adapter and to this refresh
 * listener, and starts a load only when the adapter holds no items. A tapped row opens
 * NoticeDetailFragment with that notice's title and id.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.NoticeModel;
import com.jalnezo.trainee.Model.NotifyModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.NoticeListViewHolder;
import com.jalnezo.trainee.ViewHolderListener.NoticeListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAModel.HAModel;

/* 公告列表 */
public class NoticeListFragment extends BaseListViewFragment<NoticeModel, NoticeListViewHolder>
            implements NoticeListViewHolderListener {

    // ui
    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;

    public static NoticeListFragment newInstance() {
        return new NoticeListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notice_list, container, false);
        ButterKnife.bind(this, view);

        initTitleView();
        initView();

        // The empty indicator and the adapter are attached before any refresh starts, so the first
        // load has somewhere to show its results.
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START allows only pulling down from the top to refresh; there is no pull-up
        // gesture.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // When the adapter already holds items, for example because the view is rebuilt while the
        // fragment keeps its adapter, the list is redrawn from them without a new request.
        // Otherwise the refreshing spinner is shown and a first refresh starts.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.notice);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {

    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public NoticeListViewHolder requireViewHolder() {
        NoticeListViewHolder noticeListViewHolder = new NoticeListViewHolder();
        // Setting this fragment as the listener is what routes row taps to onClickListItem.
        noticeListViewHolder.setListener(this);
        return noticeListViewHolder;
    }

    @Override
    public NoticeModel requireListModel() {
        return new NoticeModel();
    }

    // item click
    @Override
    public void onClickListItem(HAModel modelItem) {
        NotifyModelItem item = (NotifyModelItem) modelItem;
        if (item != null) {
            // The numeric id is passed as text, so id 42 becomes "42", which the detail page sends
            // as notify_id.
            pushFragment(NoticeDetailFragment.newInstance(item.title, String.valueOf(item.id)));
        }
    }
}
