/*
 * Lists the weekly reports for one year and month in a pull-to-refresh list supplied by
 * BaseListViewFragment. newInstance stores the year and month as arguments, and onCreate reads
 * them back. Every request the base class builds then gets them as the year and month parameters.
 * Tapping a report opens its detail when its state is 3, or its editor when its state is 1. A
 * returning result equal to RESULT_OK puts the list back into its refreshing state.
 */
package com.jalnezo.trainee.Work.Weekly;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.trainee.Model.WeeklyReportListModel;
import com.jalnezo.trainee.Model.WeeklyReportModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.WeeklyReportListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;

public class WeeklyReportListFragment extends BaseListViewFragment<WeeklyReportListModel, WeeklyReportListViewHolder> implements HAListItemViewHolder.HAListItemViewClickListener {
    private String mYear = "";
    private String mMonth = "";
    /**
     * Serves both as the request code passed to startActivityForResult and as the result code that
     * onActivityResult checks.
     */
    public static final int RESULT_OK = 100;

    public static WeeklyReportListFragment newInstance(String year, String month) {
        WeeklyReportListFragment newFragment = new WeeklyReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("month", month);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments set by newInstance, since getArguments() is null for a fragment
        // created without them.
        mMonth = getArguments().getString("month");
        mYear = getArguments().getString("year");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_no_titlebar_base_list_view, container, false);
        ButterKnife.bind(this, view);

        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the adapter already holds items from an earlier load, the rows are redrawn without
        // a request. Otherwise the refreshing state is shown and refreshData starts the first
        // load.
        if(adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        }
        else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }
        return view;
    }

    /**
     * Adds the year and month to the parameters the base class has already put on each list
     * request.
     */
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        super.onHAHttpTaskBuildParamsFilterExecute(task);
        task.request.params.put("year", mYear);
        task.request.params.put("month", mMonth);
    }

    @Override
    public WeeklyReportListModel requireListModel() {
        return new WeeklyReportListModel();
    }

    @Override
    public WeeklyReportListViewHolder requireViewHolder() {
        WeeklyReportListViewHolder viewHolder = new WeeklyReportListViewHolder();
        // The holder reports row clicks back to this fragment's onClickListItem.
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        WeeklyReportModelItem weeklyReportModelItem = (WeeklyReportModelItem)haModel;
        if(weeklyReportModelItem != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // States other than 3 and 1 open nothing. State 1 also passes the state itself to the
            // editor as its action, along with the week's title, week index, year and month.
            switch (weeklyReportModelItem.state) {
                case 3: {
                    intent.setClass(getActivity(), WeeklyReportDetailActivity.class);
                    bundle.putString("weekly_id", weeklyReportModelItem.id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RESULT_OK);
                    break;
                }
                case 1: {
                    intent.setClass(getActivity(), EditWeeklyReportActivity.class);
                    bundle.putInt("action", weeklyReportModelItem.state);
                    bundle.putString("title", weeklyReportModelItem.title);
                    bundle.putString("week_index", weeklyReportModelItem.weekIndex);
                    bundle.putString("year", mYear);
                    bundle.putString("month", mMonth);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RESULT_OK);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compares against this class's RESULT_OK, which is 100; on a match the list enters its
        // refreshing state again.
        if(resultCode == RESULT_OK) {
            listView.setRefreshing(true);
        }
    }
}
