/*
 * Shows one job posting to a student and drives that student's application for it. The job id and
 * source come in as arguments. onCreateView binds the views and starts an async detail request;
 * its response, through updateUI, fills the page, records the company, follow and application ids,
 * and stores the application state in mPositionState. That state picks the bottom layout in
 * changeBottomButtonStatus and tells onClick what the apply and refuse buttons should send.
 * Follow, unfollow, apply, and accept or refuse each call the server, and on code 0 their
 * callbacks update the checkbox or the button layout.
 */
package com.jalnezo.trainee.Position;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Mine.New.NewMicroResumeFragment;
import com.jalnezo.trainee.Model.PositionModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.ImageLoaderUtils;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.WorkIndustryUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

public class PositionDetailFragment extends BaseFragment {
    /**参数变量*/
    private String mPositionId = "";
    /**
     * Only forwarded as the source parameter of the detail request.
     */
    private String mSource = "";
    private String mCompanyId = "";
    /**
     * Empty until the detail response or a successful follow fills it; cancelCollectPosition sends
     * whatever value is here.
     */
    private String mJobFollowId = "";
    /**
     * Application record id from the detail response; every accept or refuse request sends it.
     */
    private String mStudentJobId = "";
    private boolean isCollect=false;
    /**
     * -100 means no detail has loaded yet, and onClick ignores the refuse button while this value
     * holds. After that it carries the server's state, compared against the constants below.
     */
    private int mPositionState=-100;
    /**
     * These values are the case labels in onClick and changeBottomButtonStatus. A server state
     * outside them falls to the default branch, which hides the bottom row.
     */
    private final int RESUME_NO_SEND=100;
    private final int RESUME_HAS_SEND=0;
    private final int RESUME_HAS_PASSED=1;
    private final int RESUME_AGREE_INTERVIEW=2;
    private final int RESUME_INTERVIEW_HAS_PASSED=3;
    private final int RESUME_AGREE_INDUCTION=4;
    /**
     * The refuse branch of onClick sets this to -2 or -4 before it opens the dialog. The dialog
     * reads it later, when its refuse button is pressed.
     */
    private int mChangeToStatus;

    /**
     * The view binder writes these fields directly. They are null until onCreateView binds them.
     */
    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.tv_top_hint) TextView tvTopHint;
    @Bind(R.id.tv_position_name) TextView tvPositionName;
    @Bind(R.id.tv_position_type) TextView tvPositionType;
    @Bind(R.id.tv_position_salary) TextView tvPositionSalary;
    @Bind(R.id.tv_company_location) TextView tvCompanyLocation;
    @Bind(R.id.cb_collect) CheckBox cbCollect;
    @Bind(R.id.ll_company_info) LinearLayout llCompanyInfo;
    @Bind(R.id.iv_company_logo) ImageView ivCompanyLogo;
    @Bind(R.id.tv_company_name) TextView tvCompanyName;
    @Bind(R.id.tv_company_industry) TextView tvCompanyIndustry;
    @Bind(R.id.tv_work_content) TextView tvWorkContent;
    @Bind(R.id.tv_job_requirements) TextView tvJobRequirements;
    @Bind(R.id.ll_button) LinearLayout llButton;
    @Bind(R.id.bt_apply) Button btApply;
    @Bind(R.id.bt_refuse) Button btRefuse;

    /**其他变量*/
    private LocationUtils mLocationUtils;
    private WorkIndustryUtils mWorkIndustryUtils;

    /**
     * The two argument keys must match the ones onCreate reads.
     */
    public static PositionDetailFragment newInstance(String job_id,String source){
        PositionDetailFragment fragment = new PositionDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("position_id",job_id);
        bundle.putString("source",source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance; otherwise getArguments() returns
        // null and this line throws.
        mPositionId = getArguments().getString("position_id");
        mSource = getArguments().getString("source");

        // Both lookups need the activity, so they are created here, once the fragment is attached.
        mWorkIndustryUtils = new WorkIndustryUtils(getActivity());
        mLocationUtils = new LocationUtils(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_position_detail,container,false);
        // Binding must come before initTitleBar and initView, because both write to bound views at
        // once.
        ButterKnife.bind(this,view);

        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText("职位详情");
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The request is asynchronous, so the next statement runs first. Apply stays unclickable
        // until updateUI and changeBottomButtonStatus set it from the response.
        getPositionDetail(mPositionId,mSource);
        btApply.setClickable(false);
    }

    /**
     * One handler serves five views and tells them apart by comparing against the bound fields.
     */
    @OnClick({R.id.titlebar_left,R.id.cb_collect,R.id.bt_apply,R.id.bt_refuse,R.id.ll_company_info})
    public void onClick(View view) {
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }
        else if(view.equals(cbCollect)){
            // The checkbox has already toggled when this runs, so checked means the user just
            // asked to follow. The request callbacks set it again to match the server's answer.
            if(cbCollect.isChecked())
                collectPosition(mPositionId);
            else
                cancelCollectPosition(mJobFollowId);
        }
        else if(view.equals(btApply)){
            // Only states with a clickable apply button act here. State 1 sends "2" to accept the
            // interview, state 3 sends "4" to accept onboarding, and state 100 asks whether to
            // apply with the current micro resume. States 0, 2 and 4 do nothing.
            switch (mPositionState){
                case RESUME_AGREE_INDUCTION:{
                    break;
                }
                case RESUME_AGREE_INTERVIEW:{
                    break;
                }
                case RESUME_HAS_PASSED:{
                    changeJobState(mStudentJobId,"2");
                    break;
                }
                case RESUME_HAS_SEND:{
                    break;
                }
                case RESUME_INTERVIEW_HAS_PASSED:{
                    changeJobState(mStudentJobId,"4");
                    break;
                }
                case RESUME_NO_SEND:{
                    final CustomDialog customDialog = new CustomDialog(getActivity());
                    customDialog.setContent("是否使用当前微简历进行投递");
                    customDialog.setNegativeTitle("去完善");
                    customDialog.setPositiveTitle("投递");
                    customDialog.setOnNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog's negative choice opens resume editing instead of
                            // applying.
                            pushFragment(NewMicroResumeFragment.newInstance());
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            putResume(mPositionId);
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                    break;
                }
            }

        }
        else if(view.equals(llCompanyInfo)){
            // mCompanyId stays empty until the detail response arrives, so taps before then do
            // nothing.
            if(!TextUtils.isEmpty(mCompanyId)){
                pushFragment(NewCompanyDetailFragment.newInstance(mCompanyId,mPositionId));
            }
        }
        else if(view.equals(btRefuse) && mPositionState != -100){
            String hint = "";
            // States 1 and 3 are the only ones where changeBottomButtonStatus shows the refuse
            // button. State 1 picks -2 to decline the interview and state 3 picks -4 to decline
            // onboarding, each with a matching warning that the position cannot be applied to
            // again.
            switch (mPositionState){
                case RESUME_AGREE_INDUCTION:{
                    break;
                }
                case RESUME_AGREE_INTERVIEW:{
                    break;
                }
                case RESUME_HAS_PASSED:{
                    mChangeToStatus = -2;
                    hint= "拒绝邀请后将无法重新投递该职位，请确认是否要拒绝参加面试";
                    break;
                }
                case RESUME_HAS_SEND:{
                    break;
                }
                case RESUME_INTERVIEW_HAS_PASSED:{
                    mChangeToStatus = -4;
                    hint= "拒绝邀请后将无法重新投递该职位，请确认是否要拒绝正式入职";
                    break;
                }
                case RESUME_NO_SEND:{
                    break;
                }
            }
            // The negative button, labelled refuse, carries out the change. The positive button,
            // labelled as taking time to think, only closes the dialog.
            final CustomDialog customDialog = new CustomDialog(getActivity());
            customDialog.setContent(hint);
            customDialog.setNegativeTitle("拒绝");
            customDialog.setPositiveTitle("容我三思");
            customDialog.setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For example, -2 becomes "-2", and the callback parses it back to choose the
                    // button layout.
                    changeJobState(mStudentJobId,String.valueOf(mChangeToStatus));
                    customDialog.dismiss();
                }
            });
            customDialog.setOnPositiveListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    customDialog.dismiss();
                }
            });
            customDialog.show();

        }
    }

    /**
     * 获取职位详情
     */
    private void getPositionDetail(String job_id, String source) {
        // Every request in this class is built the same way: a task tied to this fragment, the
        // refresh indicator added as a filter, GET parameters, and a completion listener that
        // switches on the task status.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/job/get";
        task.request.params.put("job_id", job_id);
        task.request.params.put("source", source);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded: {
                        HttpResult result = (HttpResult) task.result;
                        // Code 0 marks success. Any other code shows the server's message as an
                        // error toast.
                        if (result.code == 0) {
                            if (result.data != null) {
                                // The job object is parsed into a model and handed to updateUI,
                                // which fills every section of the page.
                                JSONObject jsonObject = result.data.optJSONObject("job");
                                PositionModelItem positionModelItem = new PositionModelItem();
                                positionModelItem.parseJson(jsonObject);
                                updateUI(positionModelItem);

                            }
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                    // A failed transport leaves the page as it was.
                    case HAHttpTask.HttpTaskStatusFailed: {

                        break;
                    }
                }
            }
        });
    }

    /**
     * 关注职位
     * @param job_id 职位ID
     */
    private void collectPosition(String job_id){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/jobfollow/add";
        task.request.params.put("job_id",job_id);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // The checkbox is set from the outcome. Success keeps it checked; an error code or
                // a failed request unchecks it and undoes the user's toggle.
                switch (task.status){
                    case HAHttpTask.HttpTaskStatusSucceeded:{
                        HttpResult result = (HttpResult)task.result;
                        if(result.code == 0){
                            // Kept so that a later uncheck can cancel this follow record.
                            mJobFollowId = result.data.optString("jobfollow_id");
                            cbCollect.setChecked(true);
                            Util.showToast(getActivity(),"关注成功", R.mipmap.icon_toast_right);
                        }
                        else{
                            cbCollect.setChecked(false);
                            Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                    case HAHttpTask.HttpTaskStatusFailed:{
                        cbCollect.setChecked(false);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 取消关注职位
     * @param jobfollow_id 关注ID
     */
    private void cancelCollectPosition(String jobfollow_id){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/jobfollow/del";
        task.request.params.put("jobfollow_id",jobfollow_id);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Mirror of the follow callback. Success leaves the box unchecked; an error code
                // or a failed request checks it again.
                switch (task.status){
                    case HAHttpTask.HttpTaskStatusSucceeded:{
                        HttpResult result = (HttpResult)task.result;
                        if(result.code == 0){
                            cbCollect.setChecked(false);
                            Util.showToast(getActivity(),"取消关注成功", R.mipmap.icon_toast_right);
                        }
                        else{
                            cbCollect.setChecked(true);
                            Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                    case HAHttpTask.HttpTaskStatusFailed:{
                        cbCollect.setChecked(true);
                        break;
                    }
                }
            }
        });
    }

    /**
     * 投递简历
     * @param job_id 职位ID
     */
    private void putResume(String job_id){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/studentjob/add";
        task.request.params.put("job_id",job_id);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status){
                    case HAHttpTask.HttpTaskStatusSucceeded:{
                        HttpResult result = (HttpResult)task.result;
                        if(result.code == 0){
                            Util.showToast(getActivity(),"投递成功",R.mipmap.icon_toast_right);
                            // 0 is the sent state, so the top hint appears and apply turns gray
                            // and reads as under review.
                            changeBottomButtonStatus(0);
                        }
                        else{
                            Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                    case HAHttpTask.HttpTaskStatusFailed:{

                        break;
                    }
                }
            }
        });
    }

    /**
     * 改变工作状态
     * @param studentjob_id 记录ID
     * @param state -2 拒绝参加面试 -4 拒绝参正式入职 2同意面试 4同意入职
     */
    private void changeJobState(String studentjob_id,final  String state){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/studentjob/changestat";
        task.request.params.put("studentjob_id",studentjob_id);
        // The state goes as text, for example "2" or "-4".
        task.request.params.put("stat",state);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status){
                    case HAHttpTask.HttpTaskStatusSucceeded:{
                        HttpResult result = (HttpResult)task.result;
                        if(result.code == 0){
                            // The sent string is parsed back to pick the layout. "2" shows waiting
                            // for the interview and "4" waiting to join; "-2" and "-4" match no
                            // case, so the hint and the button row are hidden.
                            changeBottomButtonStatus(Integer.valueOf(state));
                        }
                        else{
                            Util.showToast(getActivity(),result.message,R.mipmap.icon_toast_error);
                        }
                        break;
                    }
                    case HAHttpTask.HttpTaskStatusFailed:{

                        break;
                    }
                }
            }
        });
    }

    private void updateUI(PositionModelItem positionModelItem){
        // These ids must be stored before the company, unfollow, and accept or refuse actions can
        // send them.
        mCompanyId = positionModelItem.enterpriseId;
        mJobFollowId = positionModelItem.jobFollowId;
        mStudentJobId = positionModelItem.studentJobId;

        tvPositionName.setText(positionModelItem.name);
        tvPositionSalary.setText(positionModelItem.paymentValue);
        // The city name from the local lookup is put directly in front of the address text, with
        // no separator.
        tvCompanyLocation.setText(mLocationUtils.getLocationByAreaId(Integer.valueOf(positionModelItem.cityId)) + positionModelItem.location);
        ImageLoaderUtils.loadCompanyLogo(positionModelItem.enterpriseLogo,ivCompanyLogo);
        // follow 0 means not followed; any other value checks the box.
        if(positionModelItem.follow == 0){
            cbCollect.setChecked(false);
            isCollect = false;
        }
        else{
            cbCollect.setChecked(true);
            isCollect = true;
        }

        tvCompanyName.setText(positionModelItem.enterpriseName);
        // Shows the industry name, two spaces, then the headcount followed by the character for
        // people.
        tvCompanyIndustry.setText(mWorkIndustryUtils.getIndustryNameById(Integer.valueOf(positionModelItem.tradeId)) + "  " + positionModelItem.enterpriseNum +"人");
        // If the text is empty, these views keep whatever the layout gives them.
        if(!TextUtils.isEmpty(positionModelItem.introduction))
            tvWorkContent.setText(positionModelItem.introduction);
        if(!TextUtils.isEmpty(positionModelItem.request))
            tvJobRequirements.setText(positionModelItem.request);

        // resume 0 makes apply clickable and 1 marks it as sent; other values leave it alone.
        // changeBottomButtonStatus runs afterwards and rewrites the button for states 0 to 4 and
        // 100. For example, resume 1 with state 100 ends up clickable with the apply text.
        if(positionModelItem.resume == 0){
            btApply.setClickable(true);
            btApply.setBackgroundResource(R.drawable.button_blue_normal_bg);
        }
        else if(positionModelItem.resume == 1){
            btApply.setClickable(false);
            btApply.setText("已投递");
            btApply.setBackgroundResource(R.drawable.button_unclickable_gray_bg);
        }

        // Type 1 is campus recruitment in green, 2 is internship in blue, and 3 is part-time while
        // studying in yellow. Any other value reads as unrestricted, in the internship blue.
        switch (positionModelItem.positionType) {
            case 1: {
                tvPositionType.setText("校招职位");
                tvPositionType.setTextColor(ContextCompat.getColor(getActivity(), R.color.green_44));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.green_ED));
                break;
            }
            case 2: {
                tvPositionType.setText("实习职位");
                tvPositionType.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_E9));
                break;
            }
            case 3: {
                tvPositionType.setText("在校兼职");
                tvPositionType.setTextColor(ContextCompat.getColor(getActivity(), R.color.yellow_FF));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.yellow_FFF));
                break;
            }
            default: {
                tvPositionType.setText("不限");
                tvPositionType.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
                tvPositionType.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blue_E9));
                break;
            }
        }

        // Stored before the layout changes, so that onClick later knows what apply and refuse
        // mean.
        mPositionState = positionModelItem.state;
        changeBottomButtonStatus(positionModelItem.state);
    }

    /**
     *
     * @param currentResumeState 当前简历状态 0:已投递 1:简历已通过 2:已同意面试 3:面试已通过 4:已同意入职 100:未投递
     */
    private void changeBottomButtonStatus(int currentResumeState){
        // Each known state sets the visibility of the hint, the row and both buttons, so moving
        // between states leaves no view in a stale state. Only states 1 and 3 show refuse and a
        // clickable apply. Any other value, such as -2 after a refusal, hides the hint and the
        // whole button row.
        switch (currentResumeState){
            case RESUME_NO_SEND:{
                tvTopHint.setVisibility(View.GONE);
                llButton.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.GONE);
                btApply.setVisibility(View.VISIBLE);
                btApply.setClickable(true);
                btApply.setText("投递简历");
                btApply.setBackgroundResource(R.drawable.button_blue_normal_bg);
                break;
            }
            case RESUME_HAS_SEND:{
                tvTopHint.setVisibility(View.VISIBLE);
                tvTopHint.setText("【简历已投递】");
                llButton.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.GONE);
                btApply.setVisibility(View.VISIBLE);
                btApply.setClickable(false);
                btApply.setText("简历审核中");
                btApply.setBackgroundResource(R.drawable.button_unclickable_gray_bg);
                break;
            }
            case RESUME_HAS_PASSED:{
                tvTopHint.setVisibility(View.VISIBLE);
                tvTopHint.setText("【简历已通过】");
                llButton.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.VISIBLE);
                btApply.setVisibility(View.VISIBLE);
                btApply.setClickable(true);
                btApply.setText("确认面试");
                btApply.setBackgroundResource(R.drawable.button_blue_normal_bg);
                break;
            }
            case RESUME_AGREE_INTERVIEW:{
                tvTopHint.setVisibility(View.VISIBLE);
                tvTopHint.setText("【已同意面试】");
                llButton.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.GONE);
                btApply.setVisibility(View.VISIBLE);
                btApply.setClickable(false);
                btApply.setText("等待面试中");
                btApply.setBackgroundResource(R.drawable.button_unclickable_gray_bg);
                break;
            }
            case RESUME_INTERVIEW_HAS_PASSED:{
                tvTopHint.setVisibility(View.VISIBLE);
                tvTopHint.setText("【面试已通过】");
                llButton.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.VISIBLE);
                btApply.setVisibility(View.VISIBLE);
                btApply.setClickable(true);
                btApply.setText("同意入职");
                btApply.setBackgroundResource(R.drawable.button_blue_normal_bg);
                break;
            }
            case RESUME_AGREE_INDUCTION:{
                tvTopHint.setVisibility(View.VISIBLE);
                tvTopHint.setText("【已同意入职】");
                llButton.setVisibility(View.VISIBLE);
                btRefuse.setVisibility(View.GONE);
                btApply.setVisibility(View.VISIBLE);
                btApply.setClickable(false);
                btApply.setText("等待入职中");
                btApply.setBackgroundResource(R.drawable.button_unclickable_gray_bg);
                break;
            }
            default:{
                tvTopHint.setVisibility(View.GONE);
                llButton.setVisibility(View.GONE);
                break;
            }
        }
    }
}
