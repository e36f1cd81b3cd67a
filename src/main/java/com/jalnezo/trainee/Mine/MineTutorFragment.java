/*
 * Lists the student's tutors in a pull-to-refresh list built on BaseListViewFragment, with
 * SelectContactModel as the data and MineTutorListViewHolder for the rows. The fragment itself
 * acts as the row listener. Texting and calling hand off to the system's messaging and dialer
 * apps, after a run-time permission check on API 23 and later. Chatting and tapping a row both
 * open a RongIM private chat. When the view is created, the list redraws items already in the
 * adapter, or starts a refresh if there are none.
 */
package com.jalnezo.trainee.Mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseListViewFragment;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ContactModelItem;
import com.jalnezo.trainee.Model.SelectContactModel;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.ViewHolder.MineTutorListViewHolder;
import com.jalnezo.trainee.ViewHolderListener.MineTutorListViewHolderListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.midera.HAModel.HAModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class MineTutorFragment extends BaseListViewFragment<SelectContactModel, MineTutorListViewHolder> implements MineTutorListViewHolderListener {

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    public static MineTutorFragment newInstance() {

        MineTutorFragment mineTutorFragment = new MineTutorFragment();
        return mineTutorFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mine_tutor, container, false);
        ButterKnife.bind(this, view);

        // The empty indicator is looked up by hand rather than bound, and is stored in the
        // inherited emptyIndicator field.
        emptyIndicator = (LinearLayout) view.findViewById(R.id.empty_indicator);

        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only pull-down from the top is enabled, so the list can refresh but never loads more
        // from the bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Existing items are redrawn without a new request. An empty model triggers a refresh,
        // with the list's spinner shown and refreshIndicator passed to addFilter on the value
        // refreshData returns.
        if (adapter.listModel.modelItems.size() > 0) {

            adapter.notifyDataSetChanged();
        } else {
            listView.setRefreshing(true);
            refreshData(true, null).addFilter(refreshIndicator);
        }

        initTitleBar();
        initView();

        return view;
    }

    private void initTitleBar() {

        tvTitle.setText(R.string.tutor);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {

    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {

        // Only the back button is wired to this method, and it pops this fragment.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    @Override
    public void sendShortSms(final ContactModelItem modelItem) {

        final String phoneNumber = modelItem.phone;
        // A null or empty phone number ends the action silently, with no permission request and no
        // message.
        if (TextUtils.isEmpty(phoneNumber))
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to
                            // the number; the user still has to send the message there.
                            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
                            startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        } else {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            startActivity(intent);
        }
    }

    @Override
    public void callPhone(ContactModelItem modelItem) {
        final String phoneNumber = modelItem.phone;
        // Same guard as sendShortSms: with no number there is no prompt.
        if (TextUtils.isEmpty(modelItem.phone))
            return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}
                    , new MPermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // ACTION_DIAL only fills the dialer with the number; the user still
                            // places the call.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(dialIntent);
                        }

                        @Override
                        public void onPermissionDenied() {
                            MPermissionUtils.showTipsDialog(getActivity());
                        }
                    });
        } else {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(dialIntent);
        }
    }

    @Override
    public void sendSms(ContactModelItem modelItem) {
        if (modelItem != null) {

            // The RongIM target id is teacher plus the item id, so item 7 becomes teacher7.
            // Refreshing the cache gives the chat the tutor's name and avatar.
            RongIM.getInstance().startPrivateChat(getActivity(), "teacher" + modelItem.id, modelItem.name);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("teacher" + modelItem.id, modelItem.name, Uri.parse(modelItem.avatar)));
        }
    }

    @Override
    public MineTutorListViewHolder requireViewHolder() {
        MineTutorListViewHolder listViewHolder = new MineTutorListViewHolder();
        // Setting this fragment as the holder's listener makes the MineTutorListViewHolderListener
        // callbacks from each row land here.
        listViewHolder.setListener(this);

        return listViewHolder;
    }

    @Override
    public SelectContactModel requireListModel() {
        // A new model is returned on each call, and this fragment keeps no reference of its own to
        // it.
        return new SelectContactModel();
    }

    @Override
    public void onClickListItem(HAModel modelItem) {
        // A row tap does the same as sendSms and opens the chat with teacher plus the item's id.
        ContactModelItem item = (ContactModelItem) modelItem;
        if (item != null) {
            RongIM.getInstance().startPrivateChat(getActivity(), "teacher" + item.id, item.name);
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("teacher" + item.id, item.name, Uri.parse(item.avatar)));
        }
    }

}
