package com.jalnezo.trainee.Work;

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
import com.jalnezo.trainee.Work.New.IndependentAccommodationFragment;
import com.jalnezo.trainee.Work.New.InternshipAgreementFragment;
import com.jalnezo.trainee.Work.New.SubmitSampleOneFragment;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;
import com.lidong.photopicker.intent.PhotoPreviewIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one submitted item and its audit state, fetched by id. From here the student can go back,
 * resubmit or withdraw the item, and tap a picture to open a full-screen preview.
 */
public class SubmitWorkDetailFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Request code passed with the photo preview intent.
     */
    private static final int REQUEST_PREVIEW_CODE = 20;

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
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.grid_view)
    GridView gridView;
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
    @Bind(R.id.bt_resubmit)
    Button btResubmit;
    @Bind(R.id.bt_cancel_audit)
    Button btCancelAudit;

    /**
     * Picture URLs from the detail response. The grid and the preview both use this list, so a
     * grid position is the same position in the preview.
     */
    private ArrayList<String> mPicUrlList = new ArrayList<>();
    private int mType, mItmId;
    private PictureGridAdapter mPictureGridAdapter;
    /**
     * Set from the response's "request" flag. The resubmit button can only appear when this is
     * true.
     */
    private boolean isResubmit = false;
    /**
     * Passed on to the resubmit screens. It also decides how cancelAudit leaves: 0 pops to the
     * root after posting a list-refresh notification, and any other value pops one back-stack
     * entry.
     */
    private int mFromEnter = 0;

    /**
     * Arguments go in a Bundle so they survive the system recreating the fragment. onCreate reads
     * them back under the same keys.
     */
    public static SubmitWorkDetailFragment newInstance(int type, int itmId, int fromEnter) {

        SubmitWorkDetailFragment fragment = new SubmitWorkDetailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("itm_id", itmId);
        args.putInt("from_enter", fromEnter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match newInstance. A missing key reads as 0.
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views must be bound before initTitleView and initView, because both write to the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_submit_work_detail, container, false);
        ButterKnife.bind(this, view);

        initTitleView();

        initView();

        return view;
    }

    /**
     * Maps type codes to title text. An unlisted code leaves the title as the layout has it, but
     * the back icon is always set.
     */
    private void initTitleView() {

        switch (mType) {
            case 100011:
                tvTitle.setText("企业资质");
                break;
            case 100012:
                tvTitle.setText("实习协议");
                break;
            case 100018:
                tvTitle.setText("就业协议");
                break;
            case 100008:
                tvTitle.setText("实习保险");
                break;
            case 100009:
                tvTitle.setText("未成年实习申请");
                break;
            case 100013:
                tvTitle.setText("自主住宿");
                break;
            case 100007:
                tvTitle.setText("学费收缴");
                break;
            case 100010:
                tvTitle.setText("实习申请表");
                break;

        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    /**
     * The same type codes pick the hint label. The detail request starts here, so it runs every
     * time the view is created.
     */
    private void initView() {

        switch (mType) {
            case 100011:
                tvHint.setText("企业资质审批单");
                break;
            case 100012:
                tvHint.setText("实习协议审批单");
                break;
            case 100018:
                tvHint.setText("就业协议审批单");
                break;
            case 100008:
                tvHint.setText("保险");
                break;
            case 100009:
                tvHint.setText("未成年实习申请审批单");
                break;
            case 100013:
                tvHint.setText("自主住宿审批单");
                break;
            case 100007:
                tvHint.setText("学费");
                break;
            case 100010:
                tvHint.setText("实习申请表审批单");
                break;

        }
        getDetail(String.valueOf(mItmId));
    }

    @OnClick({R.id.titlebar_left, R.id.bt_resubmit, R.id.bt_cancel_audit})
    public void onClick(View view) {

        // Clicks are told apart by comparing against the bound views, not by id.
        if (view.equals(ivTitleBarLeft)) {

            popFragment();

        } else if (view.equals(btResubmit)) {

            // Some types have their own submit screen. Every other type falls back to
            // SubmitWorkFragment with the same type code.
            switch (mType) {

                case 100009:
                    pushFragment(SubmitSampleOneFragment.newInstance(100009, mFromEnter));
                    break;
                case 100013:
                    pushFragment(IndependentAccommodationFragment.newInstance(100013, mFromEnter));
                    break;
                case 100010:
                    pushFragment(SubmitSampleOneFragment.newInstance(100010, mFromEnter));
                    break;
                case 100012:
                    pushFragment(InternshipAgreementFragment.newInstance(100012, mFromEnter));
                    break;
                default:
                    pushFragment(SubmitWorkFragment.newInstance(mType, mFromEnter));
                    break;
            }


        } else if (view.equals(btCancelAudit)) {

            cancelAudit(String.valueOf(mItmId));

        }
    }

    /**
     * position indexes mPicUrlList, the same list the grid adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        PhotoPreviewIntent photoPreviewIntent = new PhotoPreviewIntent(getActivity());
        photoPreviewIntent.setCurrentItem(position);
        photoPreviewIntent.setPhotoPaths(mPicUrlList);
        startActivityForResult(photoPreviewIntent, REQUEST_PREVIEW_CODE);
    }

    // ****************** 网络请求 ****************** //

    // 获取事项详情

    private void getDetail(String itemId) {

        String url = "http://api.internship.example:8080/fieldwork/api/student/itm/get";

        // The refresh indicator filter links the loading UI to this task.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = url;
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                // Only status 8 does anything. Status 16 is an empty branch, so any other outcome
                // leaves the screen unchanged and shows no message.
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded: {

                        HttpResult result = (HttpResult) task.result;

                        // Code 0 with null data does nothing. A nonzero code shows the server
                        // message as an error toast.
                        if (result.code == 0) {

                            if (result.data != null) {

                                // optBoolean gives false when "request" is absent, which keeps
                                // resubmit hidden.
                                isResubmit = result.data.optBoolean("request");

                                JSONObject itmJson = result.data.optJSONObject("itm");
                                ItmModelItem itm = new ItmModelItem();
                                itm.parseJson(itmJson);

                                JSONObject tutorJson = result.data.optJSONObject("teacher");
                                TutorModelItem tutor = new TutorModelItem();
                                tutor.parseJson(tutorJson);

                                // Each entry's "url" is appended. optString returns an empty
                                // string for a missing url, so such an entry still adds a grid
                                // cell.
                                mPicUrlList.clear();
                                JSONArray itmFileArray = result.data.optJSONArray("itmfile");
                                if (itmFileArray != null && itmFileArray.length() > 0) {
                                    for (int i = 0; i < itmFileArray.length(); i++) {
                                        JSONObject itmFileJson = itmFileArray.optJSONObject(i);
                                        String picUrl = itmFileJson.optString("url");
                                        mPicUrlList.add(picUrl);
                                    }

                                }
                                // A missing "onetime" defaults to 1, which keeps resubmit hidden
                                // for approved items.
                                int onlyOnce = result.data.optInt("onetime", 1);


                                updateUI(itm, tutor, mPicUrlList, onlyOnce);
                            }


                        } else {

                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }

                    }
                    break;
                    case HAHttpTask.HttpTaskStatusFailed: {

                    }
                    break;
                }
            }
        });
    }

    /**
     * Fills the views from the detail. Only approved values 0, -1 and 1 set the buttons and
     * panels; any other value leaves the layout defaults.
     */
    private void updateUI(ItmModelItem itm, TutorModelItem tutor, List<String> urlList, int onlyOnce) {

        // 提交日期
        tvDate.setText(DateUtils.stampToStrDate(itm.time, "yyyy年MM月dd日 HH:mm"));

        // 用户头像
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar, ivUserAvatar);

        // 用户姓名
        tvUserName.setText(LoginAccountInfo.getInstance().userName);

        // 审核状态
        if (itm.approved == 0) {
            // 待审核
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        } else if (itm.approved == -1) {
            // 未通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            // Resubmit is only shown here, never hidden, so the layout default applies when the
            // flag is false.
            if (isResubmit) {
                btResubmit.setVisibility(View.VISIBLE);
            }
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            // 是否有修改意见
            if (TextUtils.isEmpty(itm.reviews)) {
                tvSuggestion.setText("修改意见：无");
            } else {
                tvSuggestion.setText("修改意见：" + itm.reviews);
            }

        } else if (itm.approved == 1) {
            // 已通过
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            btResubmit.setVisibility(View.GONE);
            // 不可撤销
            btCancelAudit.setVisibility(View.GONE);
            // 已通过，需要显示导师
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);

            // Example: request=true with onetime=0 shows resubmit. With onetime missing (read as
            // 1), it stays hidden.
            if (isResubmit && onlyOnce != 1) {
                // 允许多次提交时显示重提按钮
                btResubmit.setVisibility(View.VISIBLE);
            }

        }


        // 审核人/导师姓名
        if (itm.approved == -1) {

            tvReviewerName.setText(tutor.name);
            // 导师头像
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivReviewerAvatar);

        } else {
            // 导师姓名
            tvTutorName.setText(tutor.name);
            // 导师头像
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivTutorAvatar);
        }

        // The logged-in account's tutor stands in only when the response names no tutor.
        if (TextUtils.isEmpty(tutor.name)) {
            tvTutorName.setText(LoginAccountInfo.getInstance().tutorName);
            ImageLoaderUtils.loadTutorAvatar(LoginAccountInfo.getInstance().tutorAvatar, ivTutorAvatar);
        }

        // 添加的图片
        mPictureGridAdapter = new PictureGridAdapter(getActivity(), urlList);
        gridView.setAdapter(mPictureGridAdapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Withdraws the item, sending the same "item_id" parameter as getDetail.
     */
    private void cancelAudit(String itemId) {
        String url = "http://api.internship.example:8080/fieldwork/api/student/itm/del";

        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = url;
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded: {
                        HttpResult result = (HttpResult) task.result;

                        if (result.code == 0) {

                            if (result.data != null) {

                                // 先通知之前页面刷新数据
                                if (mFromEnter==0) {
                                    // A missing "itm_id" becomes 0.
                                    int itemId = result.data.optInt("itm_id", 0);
                                    ItmModelItem updatedItem = new ItmModelItem();
                                    updatedItem.type = mType;
                                    updatedItem.id = itemId;
                                    HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", updatedItem);

                                    popToRootFragment();
                                } else {
                                    getActivity().getSupportFragmentManager().popBackStack(null, 0);
                                }
                                // 这里也要改变显示
                                btCancelAudit.setVisibility(View.GONE);

                                // Shown only on code 0 with non-null data.
                                Util.showToast(getActivity(), "撤回成功", R.mipmap.icon_toast_right);
                            }

                        } else {

                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }

                    }
                    break;
                    case HAHttpTask.HttpTaskStatusFailed: {

                    }
                    break;
                }
            }
        });
    }


}
