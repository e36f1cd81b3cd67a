/*
 * Shows one submitted job-information record and its review state, and lets the student go back,
 * resubmit or withdraw it. newInstance stores the type, record id and entry flag in the arguments,
 * onCreate reads them back, and onCreateView binds the views and at once requests the record from
 * the server. The success callback parses the itm, employinfo and teacher objects into model items
 * and hands them to updateUI, which fills the texts and picks which buttons and panels are visible
 * from the approval state. Withdrawing sends a second request whose success either posts a
 * list-refresh notification and returns to the root fragment or pops one back-stack entry,
 * depending on the entry flag.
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
import com.jalnezo.trainee.Model.EmployInfoModelItem;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.Model.TutorModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CompanyTypeUtils;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONObject;

public class JobInformationDetailFragment extends BaseFragment {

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
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_company_code)
    TextView tvCompanyCode;
    @Bind(R.id.tv_company_location)
    TextView tvCompanyLocation;
    @Bind(R.id.tv_company_contact)
    TextView tvCompanyContact;
    @Bind(R.id.tv_company_contact_phone)
    TextView tvCompanyContactPhone;
    @Bind(R.id.tv_industry)
    TextView tvIndustry;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_company_type)
    TextView tvCompanyType;
    @Bind(R.id.tv_company_scale)
    TextView tvCompanyScale;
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
     * mType is only stored and passed on, to the resubmit screen and to the refresh notification
     * sent after a withdrawal.
     */
    private int mType;
    /**
     * The record id, sent as item_id by both the detail and the withdraw request.
     */
    private int mItmId;
    /**
     * Passed to the resubmit screen and used by cancelAudit to choose navigation: 0 means notify
     * the list and pop to root, any other value pops one back-stack entry.
     */
    private int mFromEnter = 0;
    /**
     * Set from the detail response's "request" flag and false until a response with data arrives;
     * updateUI reads it to decide whether the resubmit button shows.
     */
    private boolean isResubmit = false;


    /**
     * The keys "type", "itm_id" and "from_enter" must match the ones onCreate reads; a missing key
     * reads back as 0.
     */
    public static JobInformationDetailFragment newInstance(int type,int itmId, int fromEnter) {
        JobInformationDetailFragment fragment = new JobInformationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("itm_id",itmId);
        bundle.putInt("from_enter", fromEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance; with the bare constructor these lines throw.
        mType = getArguments().getInt("type");
        mItmId = getArguments().getInt("itm_id");
        mFromEnter = getArguments().getInt("from_enter");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_job_information_detail, container, false);
        // Binding must come before initTitleView and initView because both use the bound fields;
        // initView starts the detail request, so a new request goes out each time the view is
        // recreated.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView(){
        tvTitle.setText(R.string.job_information);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        getDetail(String.valueOf(mItmId));
    }


    /**
     * All three clickable views land here and the branch is chosen by comparing the clicked view
     * with the bound fields. Resubmit pushes a JobInformationFragment with the same type and entry
     * flag; cancel sends the withdraw request.
     */
    @OnClick({R.id.titlebar_left,R.id.bt_resubmit,R.id.bt_cancel_audit})
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)){
            popFragment();
        }
        else if (view.equals(btResubmit)){
            pushFragment(JobInformationFragment.newInstance(mType, mFromEnter));
        }
        else if (view.equals(btCancelAudit)){
            cancelAudit(String.valueOf(mItmId));
        }
    }

    /**
     * Fetches the record by item_id with a GET. Only the succeeded status is handled, so other
     * statuses fall through the switch with no effect here. A code of 0 with null data also does
     * nothing, while any non-zero code shows the server message as an error toast.
     */
    private void getDetail(String itemId){
        final HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/get";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status)
                {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                    {
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0){
                            if (result.data != null) {
                                // optBoolean and optJSONObject give false or null for absent keys
                                // instead of throwing, so a missing object is handed to parseJson
                                // as null.
                                isResubmit = result.data.optBoolean("request");
                                JSONObject itmJson = result.data.optJSONObject("itm");
                                ItmModelItem itm = new ItmModelItem();
                                itm.parseJson(itmJson);
                                JSONObject employInfoJson = result.data.optJSONObject("employinfo");
                                EmployInfoModelItem employ = new EmployInfoModelItem();
                                employ.parseJson(employInfoJson);
                                JSONObject teacherJson = result.data.optJSONObject("teacher");
                                TutorModelItem tutor = new TutorModelItem();
                                tutor.parseJson(teacherJson);
                                // onetime defaults to 1 when absent; updateUI treats 1 as keeping
                                // the resubmit button hidden on an approved record.
                                int onetime = result.data.optInt("onetime", 1);
                                updateUI(itm,tutor,employ,onetime);
                            }
                        }
                        else {
                            Util.showToast(getActivity(),result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                }

            }
        });
    }

    /**
     * Fills the page from the parsed models; onoetime matters only in the approved branch. The
     * status icon and button visibility are set only for approved values 0, -1 and 1, and any
     * other value leaves them as the layout defines them. Example: approved = -1 with isResubmit
     * true and empty reviews shows the failed icon, the resubmit button and the suggestion panel
     * reading "修改意见：无" (no suggestions), with the tutor in the reviewer fields.
     */
    private void updateUI(ItmModelItem itm,TutorModelItem tutor,EmployInfoModelItem employ,int onoetime){
        // Formats the record's timestamp with a Chinese year/month/day pattern plus hours and
        // minutes.
        tvDate.setText(DateUtils.stampToStrDate(itm.time, "yyyy年MM月dd日 HH:mm"));
        // Avatar and name come from the logged-in account, not from the response.
        ImageLoaderUtils.loadUserAvatar(LoginAccountInfo.getInstance().userAvatar,ivUserAvatar);
        tvUserName.setText(LoginAccountInfo.getInstance().userName);
        tvCompanyName.setText(employ.companyName);
        tvCompanyCode.setText(employ.companyCode);
        LocationUtils utils = new LocationUtils(getActivity());
        // The area name looked up from areaId is followed directly by the street address, with no
        // separator.
        tvCompanyLocation.setText(utils.getLocationByAreaId(employ.areaId) + employ.address);
        tvCompanyContact.setText(employ.companyContactName);
        tvCompanyContactPhone.setText(employ.companyContactPhone);
        WorkIndustryUtils utils1 = new WorkIndustryUtils(getActivity());
        tvIndustry.setText(utils1.getIndustryNameById(employ.tradeId));
        tvWork.setText(employ.position);
        PayUtils utils2 = new PayUtils(getActivity());
        tvPay.setText(utils2.getPayById(employ.paymentId));
        CompanyTypeUtils utils3 = new CompanyTypeUtils(getActivity());
        tvCompanyType.setText(utils3.getCompanyTypeNameById(employ.etypeId));
        showCompanySize(employ.employeeLow,employ.employUp);
        //审核中
        if (itm.approved == 0){
            ivAuditStatus.setImageResource(R.mipmap.icon_audit);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.VISIBLE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
        }
        //审核失败
        else if (itm.approved == -1){
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_failed);
            // When isResubmit is false the resubmit button's visibility is not changed here.
            if (isResubmit){
                btResubmit.setVisibility(View.VISIBLE);
            }
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.GONE);
            llSuggestion.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(itm.reviews)){
                tvSuggestion.setText("修改意见：无");
            }
            else {
                tvSuggestion.setText("修改意见：" + itm.reviews);
            }

        }
        //审核成功
        else if (itm.approved == 1){
            ivAuditStatus.setImageResource(R.mipmap.icon_audit_success);
            btResubmit.setVisibility(View.GONE);
            btCancelAudit.setVisibility(View.GONE);
            rlApprover.setVisibility(View.VISIBLE);
            llSuggestion.setVisibility(View.GONE);
            // An approved record can still be resubmitted when the server allows it and onoetime
            // is not 1; with onoetime = 2 and isResubmit true the button reappears right after
            // being hidden above.
            if (isResubmit && onoetime != 1){
                btResubmit.setVisibility(View.VISIBLE);
            }
        }
        // A rejected record shows the tutor in the reviewer slot next to the suggestion; every
        // other approval value, including unknown ones, fills the approver slot.
        if (itm.approved == -1){
            tvReviewerName.setText(tutor.name);
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar, ivReviewerAvatar);
        }
        else {
            tvTutorName.setText(tutor.name);
            ImageLoaderUtils.loadTutorAvatar(tutor.avatar,ivTutorAvatar);
        }
    }

    /**
     * Checks run in order, so sizeMin == 1 wins even when sizeMax is -1. Examples: (1, 20) gives
     * "20人以下" (under 20 people), (10000, -1) gives "10000人以上" (over 10000), and (100, 499) gives
     * "100-499人".
     */
    private void showCompanySize(int sizeMin,int sizeMax){
        if (sizeMin == 1){
            tvCompanyScale.setText("20人以下");
        }
        else if (sizeMax == -1){
            tvCompanyScale.setText("10000人以上");
        }
        else {
            tvCompanyScale.setText(String.valueOf(sizeMin) + "-" + String.valueOf(sizeMax) + "人");
        }
    }

    /**
     * Withdraws the record by item_id with the same GET pattern and the same status and code
     * handling as getDetail.
     */
    private void cancelAudit(String itemId){
        final HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/del";
        task.request.params.put("item_id", itemId);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status)
                {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                    {
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0){
                            if (result.data != null){
                                // With mFromEnter 0, the returned itm_id (0 if absent) and mType
                                // are posted as a REFRESH_WORK_LIST_DATA notification before
                                // returning to the root fragment. Otherwise popBackStack(null, 0)
                                // pops only the topmost back-stack entry.
                                if (mFromEnter == 0) {
                                    int  id = result.data.optInt("itm_id", 0);
                                    ItmModelItem modelItem = new ItmModelItem();
                                    modelItem.type = mType;
                                    modelItem.id = id;
                                    HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", modelItem);
                                    popToRootFragment();
                                }
                                else{
                                    getActivity().getSupportFragmentManager().popBackStack(null, 0);
                                }
                                // The button is hidden and the toast "撤回成功" (withdrawn
                                // successfully) is shown after navigation has been requested.
                                btCancelAudit.setVisibility(View.GONE);
                                Util.showToast(getActivity(),"撤回成功",R.mipmap.icon_toast_right);

                            }
                        }
                        else {
                            Util.showToast(getActivity(),result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                }

            }
        });
    }

}
