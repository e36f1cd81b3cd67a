/*
 * Lists a student's diary or weekly reports, with the kind set by an int type from newInstance.
 * The type picks the title text and is given, together with the logged-in user's id, to the list
 * model that loads the rows. It is also passed on to the detail screen when a row is tapped. The
 * first load runs at view creation only if the adapter is still empty.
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
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.Model.StudentReportModel;
import com.jalnezo.trainee.Model.StudentReportModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.StudentReportListViewHolder;
import com.jalnezo.trainee.ViewHolderListener.StudentReportListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAModel.HAModel;

public class StudentReportListFragment extends BaseListViewFragment<StudentReportModel, StudentReportListViewHolder> implements StudentReportListViewHolderListener {
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    /**
     * 100014 selects diaries and 100015 weekly reports, matching the values the detail fragment
     * handles.
     */
    private int mType;//日志和周记

    public static StudentReportListFragment newInstance(int type) {
        StudentReportListFragment fragment = new StudentReportListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the type is ready before base creation runs.
        mType = getArguments().getInt("type");
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_report_list, container, false);
        ButterKnife.bind(this, view);
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The inner list view gets a shadowed background resource; the outer pull-to-refresh
        // wrapper is left as laid out.
        listView.getRefreshableView().setBackgroundResource(R.mipmap.round_shadow);
        // A non-empty adapter is only redrawn; an empty one shows the spinner and starts the first
        // load.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null);
        }

        initTitleView();
        return view;
    }

    private void initTitleView() {
        // Types other than 100014 and 100015 keep the layout's title text.
        switch (mType) {
            case 100014:
                tvTitle.setText("日志");
                break;
            case 100015:
                tvTitle.setText("周记");
                break;
            default:
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public StudentReportListViewHolder requireViewHolder() {
        StudentReportListViewHolder viewHolder = new StudentReportListViewHolder();
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public StudentReportModel requireListModel() {
        // The model receives both the type and the current user's id, so the rows it loads depend
        // on both.
        StudentReportModel listModel = new StudentReportModel(mType, LoginAccountInfo.getInstance().userId);
        return listModel;
    }

    @Override
    public void onClickListItem(HAModel haModel) {
        StudentReportModelItem studentReportModelItem = ((StudentReportModelItem) haModel);
        // A null item is ignored; otherwise the detail screen is pushed with the same type, so it
        // calls the matching endpoint.
        if (studentReportModelItem != null) {
            pushFragment(StudentReportDetailFragment.newInstance(mType, studentReportModelItem));
        }
    }
}
