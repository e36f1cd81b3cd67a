/*
 * Shows the members of one group or class: teachers in a four-column grid, students in a
 * five-column grid that collapses to the first ten, plus the group name and notice. onCreate reads
 * the title and target id from the intent and builds both grids over the activity's own lists.
 * getGroupMember then sends a GET request whose callback appends to those lists and calls updateUI
 * to redraw. The load-data layout shows the loading, success or error state, and a tap on it
 * repeats the request. Tapping a teacher opens a private chat with that teacher.
 */
package com.jalnezo.trainee.Message;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.BaseClass.BaseRecyclerAdapter;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Adapter.GroupManagerAdapter;
import com.jalnezo.trainee.Adapter.GroupMemberAdapter;
import com.jalnezo.trainee.CustomerViews.GridSpacingItemDecoration;
import com.jalnezo.trainee.CustomerViews.LoadDataLayout;
import com.jalnezo.trainee.Model.GroupMemberModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupMemberActivity extends BaseActivity
        implements BaseRecyclerAdapter.OnRecyclerViewItemClickListener{

    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivLeft;
    @Bind(R.id.layout_load_data)
    LoadDataLayout loadDataLayout;
    @Bind(R.id.sv_parent)
    ScrollView svParent;
    @Bind(R.id.tv_group_name)
    TextView tvGroupName;
    @Bind(R.id.rv_manager)
    RecyclerView rvManager;
    @Bind(R.id.rv_group_member)
    RecyclerView rvGroupMember;
    @Bind(R.id.ll_open)
    LinearLayout llOpen;
    @Bind(R.id.tv_show_status)
    TextView tvShowStatus;
    @Bind(R.id.tv_group_notice)
    TextView tvGroupNotice;


    /**
     * This is the raw conversation id from the intent, still carrying its grp or clss prefix;
     * getGroupMember strips the prefix before sending it.
     */
    private String mTargetId;
    private String mTitle;
    private List<GroupMemberModelItem> mGroupManagerList = new ArrayList<>();
    /**
     * These are the full student list and its first ten entries. The same item objects appear in
     * both lists, and the grid adapter is switched between the two lists instead of being
     * filtered.
     */
    private List<GroupMemberModelItem> mMaxGroupMemberList = new ArrayList<>();
    private List<GroupMemberModelItem> mMinGroupMemberList = new ArrayList<>();
    private GroupManagerAdapter mGroupManagerAdapter;
    private GroupMemberAdapter mGroupMemberAdapter;
    private String mNoticeContent = "";
    /**
     * Records which student list the grid shows. Starting at false matches updateUI, which shows
     * the short list first whenever there are more than ten students.
     */
    private boolean isShowAll = false;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_member);
        ButterKnife.bind(this);
        // getGroupMember calls contains on the target id, so callers must pass target_id in the
        // extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            mTitle = bundle.getString("title");
            mTargetId = bundle.getString("target_id");
        }
        initTitleBar();
        initRecyclerView();
        initView();
    }

    private void initView() {
        tvGroupName.setText(mTitle);
        loadDataLayout.setBindView(svParent);
        loadDataLayout.showLoading();
        getGroupMember(mTargetId);
    }

    private void initTitleBar() {
        // The title shows a count of zero until updateUI writes the real member total into it.
        tvTitle.setText("群组信息(0人)");
        ivLeft.setImageResource(R.mipmap.back);
    }

    private void initRecyclerView() {
        GridLayoutManager managerLayoutManager = new GridLayoutManager(this, 4);
        managerLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        GridLayoutManager studentLayoutManager = new GridLayoutManager(this, 5);
        studentLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // the spacings are px: 5dp and 16dp (14px and 48px on the xxhdpi screens they were set for)
        float density = getResources().getDisplayMetrics().density;
        // The span count passed to each decoration matches its grid's column count (4 for
        // managers, 5 for members), so the spacing is computed per column of the right grid.
        rvManager.addItemDecoration(new GridSpacingItemDecoration(4, (int) (5 * density), false));
        rvManager.setLayoutManager(managerLayoutManager);

        rvGroupMember.addItemDecoration(new GridSpacingItemDecoration(5, (int) (16 * density), false));
        rvGroupMember.setLayoutManager(studentLayoutManager);

        // Both adapters are built over the field lists, so they start empty and are only filled
        // through refresh once the response arrives. Only the manager grid reports item taps to
        // onItemClick.
        mGroupManagerAdapter = new GroupManagerAdapter(this, mGroupManagerList);
        rvManager.setAdapter(mGroupManagerAdapter);
        mGroupManagerAdapter.setOnRecyclerViewItemClickListener(this);

        mGroupMemberAdapter = new GroupMemberAdapter(this, mMaxGroupMemberList);
        rvGroupMember.setAdapter(mGroupMemberAdapter);
    }

    @OnClick({R.id.titlebar_left, R.id.layout_load_data, R.id.ll_open})
    public void OnClick(View view){
        // Views are told apart by equals against the bound fields, so each id listed in @OnClick
        // needs a matching branch here; any other view does nothing.
        if (view.equals(ivLeft)){
            finish();
        }else if (view.equals(llOpen)) {
            // 展开/收起全部成员
            if (!isShowAll){
                isShowAll = true;
                // Expanding switches the adapter to the full list, and collapsing below switches
                // it back to the first ten. The arrow icon and label on tvShowStatus flip with it,
                // with a 10 px gap before the icon.
                mGroupMemberAdapter.refresh(mMaxGroupMemberList);
                Drawable drawable = ContextCompat.getDrawable(GroupMemberActivity.this, R.mipmap.icon_group_member_up);
                tvShowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvShowStatus.setCompoundDrawablePadding(10);
                tvShowStatus.setText("收起");
            }else{
                isShowAll = false;
                mGroupMemberAdapter.refresh(mMinGroupMemberList);
                Drawable drawable = ContextCompat.getDrawable(GroupMemberActivity.this, R.mipmap.icon_group_member_down);
                tvShowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                tvShowStatus.setCompoundDrawablePadding(10);
                tvShowStatus.setText("展开全部成员");
            }
        }else if (view.equals(loadDataLayout)){
            // The load-data layout is clickable, so tapping it sends the same request again with
            // the stored target id.
            getGroupMember(mTargetId);
        }
    }

    private void getGroupMember(String targetId){
        loadDataLayout.showLoading();
        HAHttpTask task = HttpRequest.makeTask(this);
        // targetId carries a "grp" or "clss" prefix in front of the numeric id
        if (targetId.contains("grp")){
            task.request.url = "http://api.service.example:8080/fieldwork/api/student/grp/member";
            task.request.params.put("grp_id", targetId.replace("grp", ""));
        }else if (targetId.contains("clss")){
            task.request.url = "http://api.service.example:8080/fieldwork/api/student/clss/member";
            task.request.params.put("clss_id", targetId.replace("clss", ""));
        }

        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Transport status is kept apart from the server's own code. Only a succeeded task
                // with code 0 is read as data. A non-zero code shows the server message in a
                // toast, and failed or cancelled tasks only show the error view.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        // Success is shown before data is checked, so a code-0 reply without data
                        // leaves empty grids and the title still at zero.
                        loadDataLayout.showSuccess();
                        if (httpResult.data != null) {
                            JSONArray teacher = httpResult.data.optJSONArray("teacher");
                            // A missing array gives null, which the loop condition treats as zero
                            // entries. Parsed items are appended to the existing lists rather than
                            // replacing them.
                            for (int i = 0; teacher != null && i < teacher.length(); i++) {
                                JSONObject jsonObject = teacher.optJSONObject(i);
                                GroupMemberModelItem item = new GroupMemberModelItem();
                                item.parseJson(jsonObject);
                                mGroupManagerList.add(item);
                            }

                            JSONArray studentList = httpResult.data.optJSONArray("studentlist");
                            for (int i = 0; studentList != null && i < studentList.length(); i++){
                                JSONObject jsonObject = studentList.optJSONObject(i);
                                GroupMemberModelItem item = new GroupMemberModelItem();
                                item.parseJson(jsonObject);
                                mMaxGroupMemberList.add(item);
                                // the collapsed list shows only the first 10 members
                                if (i < 10){
                                    mMinGroupMemberList.add(item);
                                }
                            }

                            // optString returns an empty string when info is absent, and updateUI
                            // then shows its placeholder text.
                            mNoticeContent = httpResult.data.optString("info");
                            updateUI();
                        }
                    } else {
                        loadDataLayout.showError();
                        Util.showToast(GroupMemberActivity.this, httpResult.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    loadDataLayout.showError();
                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    loadDataLayout.showError();
                }
            }
        });
    }

    private void updateUI(){

        mGroupManagerAdapter.refresh(mGroupManagerList);
        // The toggle only appears when there are more than ten students. With 12, the grid shows
        // 10 and llOpen is visible; with 10 or fewer, the full list is shown and the toggle is
        // hidden.
        if (mMaxGroupMemberList.size() > 10){
            llOpen.setVisibility(View.VISIBLE);
            mGroupMemberAdapter.refresh(mMinGroupMemberList);
        }else{
            llOpen.setVisibility(View.GONE);
            mGroupMemberAdapter.refresh(mMaxGroupMemberList);
        }
        // The total counts teachers and students together, whatever is currently shown. For
        // example, 2 teachers and 12 students gives 14.
        tvTitle.setText("群组信息(" + String.valueOf(mMaxGroupMemberList.size() + mGroupManagerList.size()) + "人)");

        if (TextUtils.isEmpty(mNoticeContent)){
            tvGroupNotice.setText("未设置");
        }else{
            tvGroupNotice.setText(mNoticeContent);
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions come from the manager grid, the only adapter with this listener, so the item
        // is read from that adapter's list.
        if (mGroupManagerAdapter != null){
            GroupMemberModelItem item = mGroupManagerAdapter.getmList().get(position);
            if (item != null) {
                // The teacher prefix on the id matches the targetId in the conversation URI below.
                // Caching the user info first gives the chat screen this name and avatar for that
                // id.
                UserInfo userInfo = new UserInfo("teacher" + item.id, item.name, Uri.parse(item.avatar));
                RongIM.getInstance().refreshUserInfoCache(userInfo);


                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri.Builder builder = Uri.parse("rong://" + getPackageName()).buildUpon();
                builder.appendPath("singleconversation").appendPath(Conversation.ConversationType.PRIVATE.getName()).appendQueryParameter("targetId", "teacher" + item.id).appendQueryParameter("title", item.name);
                intent.setData(builder.build());
                startActivity(intent);
            }
        }

    }
}
