/*
 * Shows the approval detail of one submitted application form and lets the student go back,
 * resubmit or withdraw it. newInstance packs the form type, item id and entry origin into
 * arguments, and onCreate reads them back. onCreateView then binds the views, sets the title and
 * hint by type and requests the detail. The response sets isResubmit and fills mPicUrlList;
 * updateUI then picks the stamp, button and panel visibility from the approved status, places the
 * tutor and loads the picture grid. Grid taps open a photo preview over mPicUrlList, and
 * withdrawing sends a second request and then leaves the screen.
 */
package com.jalnezo.trainee.Work.New;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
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
import com.jalnezo.trainee.Adapter.PictureGridAdapter;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.TutorModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
* 实习申请表＆未成年申请表 审批详情页
* */
public class SampleOneDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Assigned by ButterKnife.bind in onCreateView and read by updateUI and the request callbacks;
     * null before binding and after unbind.
     */
    @Bind(R.id.refresh_indicator)RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.iv_user_avatar)ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)TextView tvUserName;
    @Bind(R.id.iv_audit_status)ImageView ivAuditStatus;
    @Bind(R.id.tv_date)TextView tvDate;
    @Bind(R.id.tv_hint)TextView tvHint;
    @Bind(R.id.grid_view)GridView gridView;
    @Bind(R.id.rl_approver)RelativeLayout rlApprover;
    @Bind(R.id.tv_tutor_name)TextView tvTutorName;
    @Bind(R.id.iv_tutor_avatar)ImageView ivTutorAvatar;
    @Bind(R.id.ll_suggestion) LinearLayout llSuggestion;
    @Bind(R.id.iv_reviewer_avatar)ImageView ivReviewerAvatar;
    @Bind(R.id.tv_reviewer_name)TextView tvReviewerName;
    @Bind(R.id.tv_suggestion)TextView tvSuggestion;
    @Bind(R.id.bt_resubmit)Button btResubmit;
    @Bind(R.id.bt_cancel_audit)Button btCancelAudit;

    private PictureGridAdapter mPictureGridAdapter; //九宫格图片适配器

    /**
     * Identifies the photo preview that onItemClick starts with startActivityForResult.
     */
    private static final int REQUEST_PREVIEW_CODE = 0x000014;
    /**
     * Picture URLs from the latest detail response. getDetail clears and refills it, and the same
     * list is passed to the grid adapter and to the preview intent.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();

    /**
     * mType is the form type code; the two handled values are 100009 and 100010. mItmId is sent as
     * item_id in both requests.
     */
    private int mType, mItmId;
    /**
     * Set from the response's request flag and read only in updateUI, in the rejected and approved
     * branches.
     */
    private boolean isResubmit = false; // 是否可以重新提交
    /**
     * When 0, cancelAudit posts a list refresh and pops to the root; any other value pops the back
     * stack instead. It is also forwarded to SubmitSampleOneFragment.
     */
    private int mFromEnter = 0; // 区分从哪个界面进入

    /**
     * The values go into the arguments Bundle under the keys onCreate reads, so they survive the
     * system recreating the fragment.
     */
    public static SampleOneDetailFragment newInstance(int type, int itmId, int fromEnter){
        SampleOneDetailFragment fragment = new SampleOneDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("itm_id", itmId);
        args.putInt("from_enter", fromEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate. getArguments must be non-null here, so the
        // fragment has to be created through newInstance.
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initTitleView and initView, because both write to bound fields.
        // initView also starts the detail request, whose task uses refreshIndicator.
        View view = inflater.inflate(R.layout.fragment_sample_one_detail, container,false);
        ButterKnife.bind(this,view);
        initTitleView();
        initView();
        return view;
    }

    // 页面类型区分
    private void initTitleView() {
        // Any other type leaves the title as the layout sets it, while the back icon is set in
        // every case.
        switch (mType) {
            case 100009:
                tvTitle.setText("未成年实习申请");
                break;
            case 100010:
                tvTitle.setText("实习申请表");
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        switch (mType) {
            case 100009:
                tvHint.setText("未成年实习申请审批单");
                break;
            case 100010:
                tvHint.setText("实习申请表审批单");
                break;
        }

        // The id is sent as a string parameter. Everything below the hint is filled in only when
        // the response arrives.
        getDetail(String.valueOf(mItmId));
    }

    @OnClick({R.id.titlebar_left,R.id.bt_resubmit,R.id.bt_cancel_audit})
    public void onClick(View view){
        // Views are matched against the bound fields, so a view that is none of the three does
        // nothing.
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }else if(view.equals(btResubmit)){
            // Resubmit opens a new submission form of the same type and passes mFromEnter on; any
            // other type does nothing.
            switch (mType) {
                case 100009:
                    pushFragment(SubmitSampleOneFragment.newInstance(100009, mFromEnter));
                    break;
                case 100010:
                    pushFragment(SubmitSampleOneFragment.newInstance(100010, mFromEnter));
                    break;
            }
        }else if(view.equals(btCancelAudit)){
            cancelAudit(String.valueOf(mItmId));
        }
    }

    // 查看九宫格图片
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as the index into mPicUrlList, the same list the grid adapter
        // was built from.
        PhotoPreviewIntent intent = new PhotoPreviewIntent(getActivity());
        intent.setCurrentItem(position);
        intent.setPhotoPaths(mPicUrlList);
        startActivityForResult(intent, REQUEST_PREVIEW_CODE);
    }

    // 获取详情
    private void getDetail(String itemId) {
        // Builds a GET task whose only parameter is item_id, and adds the refresh indicator to the
        // task as a filter.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only a succeeded task with code 0 and non-null data updates the screen. A
                // nonzero code shows the server message as an error toast.
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult reslut = (HttpResult)task.result;
                    if(reslut.code == 0 ){
                        if(reslut.data != null){
                            // optBoolean gives false when request is missing, which keeps resubmit
                            // hidden.
                            isResubmit = reslut.data.optBoolean("request");
                            JSONObject jsonObject = reslut.data.optJSONObject("itm");
                            ItmModelItem itmModelItem = new ItmModelItem();
                            // jsonObject is null when itm is missing or not an object, and it is
                            // passed to parseJson as is.
                            itmModelItem.parseJson(jsonObject);

                            jsonObject = reslut.data.optJSONObject("teacher");
                            TutorModelItem tutorModelItem = new TutorModelItem();
                            tutorModelItem.parseJson(jsonObject);

                            JSONArray jsonArray = reslut.data.optJSONArray("itmfile");
                            // 重新加载时避免图片重复
                            mPicUrlList.clear();
                            if(jsonArray != null && jsonArray.length() > 0){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.optJSONObject(i);
                                    String url = obj.optString("url");
                                    mPicUrlList.add(url);
                                }
                            }

                            // Defaults to 1 when missing, and 1 keeps resubmit hidden for an
                            // approved form.
                            int oneTime = reslut.data.optInt("onetime", 1); //（1 一次；0 多次）

                            // Passes mPicUrlList itself, so the grid and the preview work from one
                            // list.
                            updateUI(itmModelItem,tutorModelItem,mPicUrlList,oneTime);
                        }
                    }else {
                        Util.showToast(getActivity(), reslut.message, R.mipmap.icon_toast_error);
                    }

                }else if (task.status != HAHttpTask.HttpTaskStatusFailed) {

                }
            }
        });
    }

    private void updateUI(ItmModelItem itmModelItem, TutorModelItem tutorModelItem, List<String> picUrlList,int oneTime) {
        tvDate.setText(DateUtils.stampToStrDate(itmModelItem.time, "yyyy年MM月dd日 HH:mm"));

        // The avatar and name shown come from the logged-in account, not from the response.
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);

        if(itmModelItem.approved == 0){//未审批：显示带'审'字公章，显示‘撤回’按钮，不显示`重新提交`按钮，显示审批人信息，隐藏修改意见区域
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);

            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);

        }else if(itmModelItem.approved == -1){ //未通过：显示带"失败"字样公章，显示”修改意见“区域，不显示'撤回'按钮，不显示审批人信息
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);

            // Resubmit is only shown in this branch, never hidden. When isResubmit is false, the
            // button keeps whatever visibility it already had.
            if(isResubmit){
                btResubmit.setVisibility(View.VISIBLE);
            }

            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(itmModelItem.reviews)){
                tvSuggestion.setText("修改意见：无");
            }else{
                tvSuggestion.setText("修改意见：" + itmModelItem.reviews);
            }
        }else if(itmModelItem.approved == 1){ //已通过：显示带'通过'字样公章,不显示‘撤回’按钮，不显示`重新提交`按钮，显示审批人信息，隐藏修改意见区域
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);

            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);

            // For example, approved with request true and onetime 0 shows resubmit. If onetime is
            // missing it defaults to 1 and the button stays hidden.
            if(isResubmit && oneTime != 1){ //oneTime:1一次；0多次
                btResubmit.setVisibility(View.VISIBLE);
            }
        }

        // A rejected form shows the tutor in the suggestion panel, which is the visible one in
        // that case. Every other status, including values other than 0, -1 and 1, writes to the
        // approver row.
        if (itmModelItem.approved == -1) {
            tvReviewerName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivReviewerAvatar);
        } else {
            tvTutorName.setText(tutorModelItem.name);
            ImageLoaderUtils.loadTutorAvatar(tutorModelItem.avatar, ivTutorAvatar);
        }

        // A new adapter is made on each successful load, and the item listener is set only here,
        // so grid taps do nothing before the first response.
        mPictureGridAdapter = new PictureGridAdapter(getActivity(), picUrlList);
        gridView.setAdapter(mPictureGridAdapter);
        gridView.setOnItemClickListener(this);
    }

    // 撤回
    private void cancelAudit(String itemId) {
        // Built the same way as the detail task, with the same item_id parameter and indicator
        // filter.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult reslut = (HttpResult)task.result;
                    if (reslut.code == 0) {
                        if(reslut.data != null){
                            // With entry origin 0 a model carrying only the type and the returned
                            // itm_id (0 if missing) is posted as REFRESH_WORK_LIST_DATA, then the
                            // stack pops to the root. Otherwise popBackStack(null, 0) pops only
                            // the top entry.
                            if (mFromEnter == 0) {
                                int itmId = reslut.data.optInt("itm_id", 0);
                                // 通知刷新工作列表中该item的审批状态
                                {
                                    ItmModelItem itmModel = new ItmModelItem();
                                    itmModel.type = mType;
                                    itmModel.id = itmId;
                                    HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", itmModel);
                                }
                                popToRootFragment();
                            }else {
                                getActivity().getSupportFragmentManager().popBackStack(null, 0);
                            }

                            // The button is hidden and the success toast shown after navigation
                            // has been requested.
                            btCancelAudit.setVisibility(View.GONE);
                            Util.showToast(getActivity(), "撤回成功", R.mipmap.icon_toast_right);
                        }
                    }else {
                        Util.showToast(getActivity(), reslut.message, R.mipmap.icon_toast_error);
                    }

                }else if (task.status != HAHttpTask.HttpTaskStatusFailed) {
                    // This toast appears for a finished task whose status is neither succeeded nor
                    // failed. A failed task shows nothing here.
                    Util.showToast(getActivity(), "撤回失败", R.mipmap.icon_toast_error);
                }
            }
        });
    }
}
