/*
 * Shows a pull-to-refresh list of collected positions under a title bar with a back button.
 * onCreateView inflates the shared title-bar list layout, binds the views, sets the title, and
 * then connects the list to the adapter that the base list fragment builds from requireListModel
 * and requireViewHolder. Every row holder created here reports taps back to this fragment, and a
 * tapped row opens the position detail screen for that item. Data is requested only when the list
 * model is empty when the view is created.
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
import com.jalnezo.trainee.Model.CollectPositionModel;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.CollectPositionListViewHoler;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;

public class CollectPositionListFragment
        extends BaseListViewFragment<CollectPositionModel, CollectPositionListViewHoler>
        implements HAListItemViewHolder.HAListItemViewClickListener{

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    public CollectPositionListFragment() {
    }

    public static CollectPositionListFragment newInstance() {
        return new CollectPositionListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_base_title_bar_list_view, container, false);
        ButterKnife.bind(this, rootView);
        // emptyIndicator is a base-class field with no binding annotation in this class, so it is
        // looked up by id on the inflated root.
        emptyIndicator = (LinearLayout) rootView.findViewById(R.id.empty_indicator);

        initTitleBar();

        initView();
        return rootView;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.my_position);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // When the model already holds items, the list is only redrawn. When it is empty, the pull
        // spinner is shown and the base class is asked for a fresh load, which also covers the
        // first display.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        // Only the back image is handled. Any other view passed in is ignored.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public void onClickListItem(HAModel item) {
        // The cast assumes every item a row holder reports is a PositionModelItem. A null item
        // skips navigation, and the detail screen receives that item's id and source.
        PositionModelItem model = (PositionModelItem)item;
        if (model != null) {
            pushFragment(PositionDetailFragment.newInstance(model.id, model.source));
        }
    }

    @Override
    public CollectPositionListViewHoler requireViewHolder() {
        CollectPositionListViewHoler viewHolder = new CollectPositionListViewHoler();
        // Without this listener, row taps would never reach onClickListItem.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public CollectPositionModel requireListModel() {
        return new CollectPositionModel();
    }

}
