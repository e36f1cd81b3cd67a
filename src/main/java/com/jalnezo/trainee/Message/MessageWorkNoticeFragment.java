/*
 * Shows work notices on the message tab as a pull-to-refresh list, whose model and row holders
 * come from this fragment's hooks into the base list fragment. The first time its view is built
 * with no items, it starts a refresh, and a REFRESH_MESSAGE_WORK_NOTICE notification puts the list
 * back into the refreshing state. Tapping a row opens a detail screen chosen by the notice's item
 * type, and the title bar's right text opens the contact picker.
 */
package com.jalnezo.trainee.Message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.MessageWorkNoticeModel;
import com.jalnezo.trainee.Model.MessageWorkNoticeModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;
import com.jalnezo.trainee.ViewHolder.MessageWorkNoticeListViewHolder;
import com.jalnezo.trainee.Work.CompanyChangeDetailFragment;
import com.jalnezo.trainee.Work.JobInformationDetailFragment;
import com.jalnezo.trainee.Work.New.EnterpriseQualificationDetailFragment;
import com.jalnezo.trainee.Work.New.IndependentAccommodationDetailFragment;
import com.jalnezo.trainee.Work.New.SampleOneDetailFragment;
import com.jalnezo.trainee.Work.PhoneChangeDetailFragment;
import com.jalnezo.trainee.Work.SubmitWorkDetailFragment;
import com.jalnezo.trainee.Work.Weekly.WeeklyReportDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;
import com.midera.HAUtil.HANotificationCenter;

public class MessageWorkNoticeFragment
        extends BaseListViewFragment<MessageWorkNoticeModel, MessageWorkNoticeListViewHolder>
        implements HAListItemViewHolder.HAListItemViewClickListener, HANotificationCenter.HANotificationListener {


    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_right_text)
    TextView tvTitleBarRight;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    public static MessageWorkNoticeFragment newInstance() {
        MessageWorkNoticeFragment fragment = new MessageWorkNoticeFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered once per fragment instance, not once per view.
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_MESSAGE_WORK_NOTICE", this, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_work_notice, container, false);
        ButterKnife.bind(this, view);
        // The empty indicator is looked up by hand, unlike the bound views, and stored in the
        // inherited field.
        emptyIndicator = (LinearLayout)view.findViewById(R.id.empty_indicator);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only a pull down from the top of the list triggers a refresh; there is no pull-up
        // paging.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // When the list model already holds items, as on a rebuilt view, the list only redraws.
        // Otherwise it shows the refreshing state and loads from scratch, passing refreshIndicator
        // to the object that refreshData returns.
        if (adapter.listModel.modelItems.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null).addFilter(refreshIndicator);
        }
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(R.string.message);
        tvTitleBarRight.setText("联系人");
        ivTitleBarLeft.setImageResource(R.mipmap.icon_faq);

    }

    private void initView() {
        tvTitleBarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(SelectContactFragment.newInstance());
            }
        });
    }


    /**
     * Base list fragment hooks: a fresh model for the list data, and one holder per row, each
     * given this fragment as its click listener so row taps reach onClickListItem.
     */
    @Override
    public MessageWorkNoticeModel requireListModel() {
        return new MessageWorkNoticeModel();
    }

    @Override
    public MessageWorkNoticeListViewHolder requireViewHolder() {
        MessageWorkNoticeListViewHolder holder = new MessageWorkNoticeListViewHolder();
        holder.setListener(this);
        return holder;
    }

    /**
     * Opens the detail page that matches the notice's item type; -1 marks a revoked application.
     */
    @Override
    public void onClickListItem(HAModel model) {
        // The cast fails for any other model type; the null check only guards against a null
        // model.
        MessageWorkNoticeModelItem modelItem = (MessageWorkNoticeModelItem) model;
        if (modelItem != null) {
            int itemType = modelItem.itemType;
            int itemId = modelItem.itemId;
            switch(itemType) {
                case -1:
                    Util.showToast(getActivity(), "该申请已被撤销", R.mipmap.icon_toast_error);
                    break;

                // Phone and company change details take only the id, while the other detail
                // fragments also receive the type. Every detail call passes 0 as its last
                // argument.
                case 100005:
                    pushFragment(PhoneChangeDetailFragment.newInstance(itemId, 0));
                    break;

                case 100006:
                    pushFragment(CompanyChangeDetailFragment.newInstance(itemId, 0));
                    break;

                case 100007:
                    pushFragment(SubmitWorkDetailFragment.newInstance(100007, itemId, 0));
                    break;

                case 100008:
                    pushFragment(SubmitWorkDetailFragment.newInstance(100008, itemId, 0));
                    break;

                case 100009:
                    pushFragment(SampleOneDetailFragment.newInstance(100009, itemId, 0));
                    break;

                case 100010:
                    pushFragment(SampleOneDetailFragment.newInstance(100010, itemId, 0));
                    break;

                case 100011:
                    pushFragment(EnterpriseQualificationDetailFragment.newInstance(100011, itemId, 0));
                    break;

                case 100013:
                    pushFragment(IndependentAccommodationDetailFragment.newInstance(100013, itemId, 0));
                    break;

                case 100015:
                    // Weekly reports open an activity rather than a pushed fragment, keyed by
                    // weeklyId instead of itemId. With an empty weeklyId, the tap does nothing.
                    String weeklyId = modelItem.weeklyId;
                    if (!TextUtils.isEmpty(weeklyId)) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(getActivity(), WeeklyReportDetailActivity.class);
                        bundle.putString("weekly_id", weeklyId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;

                case 100019:
                    pushFragment(JobInformationDetailFragment.newInstance(100019, itemId, 0));
                    break;

                default:
                    // Any type not listed falls back to the submitted-work detail with the raw
                    // type. For example, an item of type 100012 opens
                    // SubmitWorkDetailFragment.newInstance(100012, itemId, 0).
                    pushFragment(SubmitWorkDetailFragment.newInstance(itemType, itemId, 0));
                    break;

            }
        }
    }

    @Override
    public void onNotification(Object sender, Object data) {
        // The call is posted to the UI thread because the notification may arrive on another
        // thread, and the list view must only be touched on the main thread.
        TraineeApplication.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                listView.setRefreshing(true);
            }
        });
    }
}
