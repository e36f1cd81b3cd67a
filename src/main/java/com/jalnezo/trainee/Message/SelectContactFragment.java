/*
 * Shows a pull-to-refresh list of contacts and opens a private chat with the one the user taps.
 * onCreateView binds the views, attaches the inherited adapter and refresh listener, and either
 * redraws items already in the model or starts a first load. The base class gets its model and row
 * holders from requireListModel and requireViewHolder. Each holder reports taps to
 * onClickListItem, which opens the chat through RongIM and updates its user-info cache with the
 * contact's name and avatar.
 */
package com.jalnezo.trainee.Message;

import android.net.Uri;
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
import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.Model.SelectContactModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.ViewHolder.SelectContactListViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAModel.HAModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class SelectContactFragment extends BaseListViewFragment<SelectContactModel,SelectContactListViewHolder>
        implements HAListItemViewHolder.HAListItemViewClickListener{
    /**
     * Takes no arguments; the contact list comes from the model, not from the caller.
     */
    public static SelectContactFragment newInstance() {
        return new SelectContactFragment();
    }

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_contact,container,false);
        // Binding must come before initTitleView, which reads tvTitle and ivTitleBarLeft.
        ButterKnife.bind(this, view);
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only pulling down from the top triggers a refresh; there is no pull-up loading.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Items left in the adapter's model by an earlier load are redrawn without refetching; an
        // empty model shows the spinner and loads from the start.
        if(adapter.listModel.modelItems.size()>0){
            adapter.notifyDataSetChanged();
        }else {
            listView.setRefreshing(true);
            // The result of refreshData(true, null) is given refreshIndicator through addFilter.
            refreshData(true, null).addFilter(refreshIndicator);
        }
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView(){
        tvTitle.setText(R.string.choose_contact);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){

    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View v){
        // Compares with the bound back arrow because the binder routes its clicks here.
        if(v.equals(ivTitleBarLeft)){
            popFragment();
        }
    }

    /**
     * Each row holder gets this fragment as its listener, which is how row taps reach
     * onClickListItem.
     */
    @Override
    public SelectContactListViewHolder requireViewHolder()
    {
        SelectContactListViewHolder viewHolder = new SelectContactListViewHolder();
        viewHolder.setListener(this);
        return viewHolder;
    }

    @Override
    public SelectContactModel requireListModel()
    {
        return new SelectContactModel();
    }

    /**
     * The chat target id is "teacher" plus the contact id, e.g. id 42 gives "teacher42". The cache
     * entry uses that same id, so the conversation shows this contact's name and avatar.
     */
    @Override
    public void onClickListItem(HAModel item) {
        ContactModelItem item2 = (ContactModelItem) item;
        if(item2!=null)
        {
            RongIM.getInstance().startPrivateChat(getActivity(), "teacher"+item2.id, item2.name);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("teacher"+item2.id,item2.name, Uri.parse(item2.avatar)));
        }
    }
}
