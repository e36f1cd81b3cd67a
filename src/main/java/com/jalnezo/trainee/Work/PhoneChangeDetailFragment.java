/*
 * Shows one submitted phone-change item: it fetches the item and its teacher from the server and
 * fills the layout to match the item's approval state. The item id and an entry flag arrive
 * through newInstance's arguments and are read in onCreate. onCreateView binds the views, sets the
 * title bar and starts the fetch. The callback passes parsed models to updateUI. The buttons
 * either go back, open a new PhoneChangeFragment, or send a withdraw request whose success path
 * leaves the screen in one of two ways chosen by the entry flag.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.TutorModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONObject;

public class PhoneChangeDetailFragment extends BaseFragment {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.iv_audit_status)
    ImageView ivAuditStatus;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.rl_approver)
    RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name)
    TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)
    ImageView ivTutorAvatar;
    @Bind(R.id.ll_suggestion)
    LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar)
    ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @Bind(R.id.tv_suggestion)
    TextView tvSuggestion;

    @Bind(R.id.bt_cancel_audit)
    Button btCancelAudit;
    @Bind(R.id.bt_resubmit)
    Button btResubmit;

    @Bind(R.id.tv_reason)
    TextView tvReason;

    /**
     * The server id of the item shown; it is sent as the "item_id" parameter of both requests.
     */
    private int mItmId;

    /**
     * Chooses how cancelAudit leaves after a successful withdraw: 0 posts a list refresh and
     * returns to the root fragment, any other value pops one back-stack entry. It is also passed
     * on to PhoneChangeFragment on resubmit.
     */
    private int mFromEnter = 0;

    /**
     * The argument keys "itm_id" and "from_enter" must match the ones onCreate reads.
     */
    public static PhoneChangeDetailFragment newInstance(int id, int fromEnter) {

        PhoneChangeDetailFragment fragment = new PhoneChangeDetailFragment();
        Bundle args = new Bundle();
        args.putInt("itm_id", id);
        args.putInt("from_enter", fromEnter);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created through
        // newInstance. For example, newInstance(42, 1) gives mItmId 42 and mFromEnter 1.
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_change_detail, container, false);
        // Binding must come before initTitleView and initView, because both use bound fields that
        // are null until now.
        ButterKnife.bind(this, view);

        initTitleView();
        initView();

        return view;
    }

    private void initTitleView() {

        tvTitle.setText(R.string.phone_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {

        // The fetch runs each time the view is created, so returning to this fragment reloads the
        // item.
        getDetail(String.valueOf(mItmId));
    }

    @OnClick({R.id.titlebar_left, R.id.bt_resubmit, R.id.bt_cancel_audit})
    public void onClick(View v) {

        // equals on views is reference identity here, so each branch matches only the exact bound
        // instance.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btResubmit)) {
            // Pushing the form does not pop this detail screen, so back from the form returns
            // here.
            pushFragment(PhoneChangeFragment.newInstance(mFromEnter));
        } else if (v.equals(btCancelAudit)) {
            cancelAudit(String.valueOf(mItmId));
        }
    }

    /**
     * 获取详细
     */
    private void getDetail(String id) {

        // Adding refreshIndicator as a filter ties the loading indicator to this task.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.service.example:8080/fieldwork/api/student/itm/get";
        task.request.params.put("item_id", id);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task with code 0 and non-null data updates the screen. A
                // nonzero code shows the server message as an error toast, and other task statuses
                // show nothing.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {
                            //itm
                            JSONObject itmObj = result.data.optJSONObject("itm");
                            ItmModelItem itm = new ItmModelItem();
                            itm.parseJson(itmObj);
                            //teacher
                            JSONObject teacherObj = result.data.optJSONObject("teacher");
                            TutorModelItem tutor = new TutorModelItem();
                            tutor.parseJson(teacherObj);


                            updateUI(itm, tutor);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status != HAHttpTask.HttpTaskStatusFailed) {


                }
            }
        });
    }

    /**
     * Fills the date, the current account's avatar and name, and the reason. It picks the status
     * icon and which buttons and sections are visible from itm.approved. For any value other than
     * 0, -1 or 1, visibility keeps the layout defaults.
     */
    private void updateUI(ItmModelItem itm, TutorModelItem tutor) {

        tvDate.setText(DateUtils.stampToStrDate(itm.time, "yyyy年MM月dd日 HH:mm"));

        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);

        // Value 0 shows cancel and the approver row. Value -1 shows resubmit and the suggestion
        // block. Value 1 shows resubmit and the approver row.
        if (itm.approved == 0) {//待审核
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itm.approved == -1) {//未通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            btResubmit.setVisibility(View.VISIBLE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            // A null or empty reviews string shows the fixed fallback text after the label instead
            // of a bare label.
            if (TextUtils.isEmpty(itm.reviews)) {
                tvSuggestion.setText("修改意见：" + "无");
            } else {
                tvSuggestion.setText("修改意见：" + itm.reviews);
            }
        } else if (itm.approved == 1) {//已通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            btResubmit.setVisibility(View.VISIBLE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        }

        // With -1 the tutor goes into the reviewer views inside the suggestion block. Otherwise
        // the tutor fills the approver row.
        if (itm.approved == -1) {
            tvReviewerName.setText(tutor.name);
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutor.name);
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivTutorAvatar);
        }

        tvReason.setText(itm.reason);
        // If the server gave no tutor name, the approver row falls back to the logged-in account's
        // tutor. With -1 the reviewer views still keep the empty name.
        if (TextUtils.isEmpty(tutor.name)) {
            tvTutorName.setText(LoginAccountInfo.getInstance().tutorName);
            ImageLoaderUtils.loadTutorAvatar(LoginAccountInfo.getInstance().tutorAvatar, ivTutorAvatar);
        }
    }

    //撤回
    private void cancelAudit(String id) {

        // Sends the same item id to the delete endpoint using GET, with the same indicator and
        // result handling as getDetail.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.service.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", id);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null) {

                            // The flag chooses the exit path. popBackStack(null, 0) removes only
                            // the top back-stack entry.
                            if (mFromEnter == 0) {
                                //获取对应itm_id
                                int itm_id = result.data.optInt("itm_id", 0);

                                //1.将覆盖到选中行数据也刷新
                                ItmModelItem item = new ItmModelItem();
                                // Only the type 100005 and the returned id are set before the item
                                // is posted under "REFRESH_WORK_LIST_DATA" for any observer of
                                // that name.
                                item.type = 100005;
                                item.id = itm_id;

                                HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", item);
                                //2.将栈清除置成根视图（第一个fragment）
                                popToRootFragment();
                            } else {
                                getActivity().getSupportFragmentManager().popBackStack(null, 0);
                            }

                            // These run after navigation has been requested. The toast uses
                            // getActivity, so it depends on the fragment still being attached at
                            // this point.
                            btCancelAudit.setVisibility(View.GONE);
                            Util.showToast(getActivity(), "撤回成功", R.mipmap.icon_toast_right);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status != HAHttpTask.HttpTaskStatusFailed) {


                }
            }
        });
    }
}
