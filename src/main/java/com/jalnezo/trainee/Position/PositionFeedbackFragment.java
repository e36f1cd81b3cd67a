/*
 * Shows a pull-to-refresh list of position feedback items under a title bar with a back button.
 * The base list fragment supplies listView, adapter and refreshData. This class supplies the model
 * through requireListModel and the row holders through requireViewHolder, and registers itself as
 * the holders' click listener. onCreateView binds the views, wires the list, and either redraws
 * items already in the model or starts a first load; the back image pops the fragment.
 */
package com.jalnezo.trainee.Position;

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
import com.jalnezo.trainee.Model.PositionFeedbackModel;
import com.jalnezo.trainee.Model.PositionFeedbackModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.PositionFeedbackListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;

public class PositionFeedbackFragment extends BaseListViewFragment<PositionFeedbackModel, PositionFeedbackListViewHolder> implements HAListItemViewHolder.HAListItemViewClickListener {

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    public PositionFeedbackFragment() {
    }

    public static PositionFeedbackFragment newInstance() {
        PositionFeedbackFragment fragment = new PositionFeedbackFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_position_feedback, container, false);

        // Binding must come before any use of listView, tvTitle or ivTitleBarLeft, because those
        // fields stay null until this binder and its parent binder fill them from rootView.
        ButterKnife.bind(this, rootView);

        emptyIndicator = (LinearLayout) rootView.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START limits refreshing to a pull down from the top of the list.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // If the adapter's model already holds items, they are redrawn without a new request. With
        // zero items the refresh spinner is shown and refreshData(true, null) starts a load.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        initTitleView();

        return rootView;
    }

    private void initTitleView() {
        tvTitle.setText("投递反馈");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only the back image pops the fragment; any other view passed here is ignored.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public PositionFeedbackModel requireListModel () {
        // Returns a new, empty model on each call.
        return new PositionFeedbackModel();
    }

    @Override
    public PositionFeedbackListViewHolder requireViewHolder () {
        PositionFeedbackListViewHolder viewHolder = new PositionFeedbackListViewHolder();
        // The fragment becomes each holder's listener, so taps on rows arrive at onClickListItem.
        viewHolder.setListener(this);

        return viewHolder;
    }

    // HAListItemViewHolder Listeners

    @Override
    public void onClickListItem (HAModel modelItem) {
        // Rows hold PositionFeedbackModelItem instances, so the cast matches what the model
        // produces.
        PositionFeedbackModelItem item = (PositionFeedbackModelItem) modelItem;

    }
}
