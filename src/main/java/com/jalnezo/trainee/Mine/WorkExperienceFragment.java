/*
 * Drives the form for adding or editing one work-experience entry: company, start and end month,
 * work content and work result. newInstance packs the mode and an optional existing item into
 * arguments; onCreate reads them and subscribes to the notifications that the edit screens post;
 * onCreateView binds views and, in update mode, fills the form from the item. Clicks either open
 * pickers or editor screens, and save runs checkSubmitData, which validates the fields and
 * converts them to the date format the server expects. It then posts to the add or update endpoint
 * and, on success, broadcasts the item the server returned before popping back.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.WorkTimeUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

import org.json.JSONObject;

/**
 * The m-prefixed strings hold the form's current values, separate from the TextViews, and
 * checkSubmitData validates and sends those fields rather than the displayed text.
 */
public class WorkExperienceFragment extends BaseFragment{
    /**
     * Mode codes stored under "action_type"; initView and checkSubmitData only act on these two
     * values, so any other code leaves the form blank and makes save do nothing after validation.
     */
    public final static int WORK_EXPERIENCE_ADD = 0;
    public final static int WORK_EXPERIENCE_UPDATE = 1;
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;
    @Bind(R.id.tv_start_time)
    TextView tvStartTime;
    @Bind(R.id.tv_end_time)
    TextView tvEndTime;
    @Bind(R.id.rl_work_content)
    RelativeLayout rlWorkContent;
    @Bind(R.id.iv_work_content)
    ImageView ivWorkContent;
    @Bind(R.id.rl_work_result)
    RelativeLayout rlWorkResult;
    @Bind(R.id.iv_work_result)
    ImageView ivWorkResult;
    @Bind(R.id.bt_save)
    Button btSave;

    /**
     * Each picker is created again on every tap and kept only so that onPause can dismiss the
     * latest one.
     */
    private OptionsPickerView mStartTimePickerView;
    private OptionsPickerView mEndTimPickerView;

    private WorkExperienceModelItem mWorkExperienceModelItem;
    private WorkTimeUtils mWorkTimeUtils;
    /**
     * These start empty, so in add mode validation fails until each value has been set; mStartTime
     * and mEndTime hold year-month text such as "2016-07", or the "至今" label for an open end.
     */
    private String mCompanyName = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String mWorkContent = "";
    private String mWorkResult = "";
    private int mActionType;

    /**
     * Arguments go into a Bundle so they are restored along with the fragment; the item must be
     * Serializable, and for WORK_EXPERIENCE_UPDATE it must be non-null because initView and
     * checkSubmitData read its fields.
     */
    public static WorkExperienceFragment newInstance(int actionType, WorkExperienceModelItem workExperienceModelItem){
        WorkExperienceFragment workExperienceFragment = new WorkExperienceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("work_experience_model", workExperienceModelItem);
        bundle.putInt("action_type", actionType);
        workExperienceFragment.setArguments(bundle);
        return workExperienceFragment;
    }

    /**
     * Observers are registered here, before any view exists, so that replies from the editor
     * screens can reach this fragment while those screens are on top.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HANotificationCenter.getInstance().addNotificationObserver(this, "REFRESH_COMPANY_NAME", editCompanyNameListener, null);
        HANotificationCenter.getInstance().addNotificationObserver(this, "UPDATE_WORK_CONTENT", editWorkContentListener, null);
        HANotificationCenter.getInstance().addNotificationObserver(this, "UPDATE_WORK_RESULT", editWorkResultListener, null);
        mWorkTimeUtils = new WorkTimeUtils();
        mWorkExperienceModelItem = (WorkExperienceModelItem)getArguments().getSerializable("work_experience_model");
        mActionType = getArguments().getInt("action_type");
    }

    /**
     * ButterKnife.bind must run before initTitleBar and initView, because both write to the bound
     * views.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_work_experience, container, false);
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar(){
        tvTitle.setText(R.string.work_experience);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    /**
     * In update mode this converts the stored dates, e.g. "2015-03-01", into year-month form for
     * display; if a conversion throws, it is only printed and that field stays at its previous
     * value, empty on first display.
     */
    private void initView(){
        switch (mActionType){
            case WORK_EXPERIENCE_UPDATE:
                mCompanyName = mWorkExperienceModelItem.enterpriseName;
                try {
                    mStartTime = DateUtils.ConverToStringYYMM(DateUtils.ConverToDateYYMMDD(mWorkExperienceModelItem.startTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The date "9999-12-31" marks an entry with no end; it is shown as the "至今" label,
                // which checkSubmitData turns back into the same date.
                if(mWorkExperienceModelItem.endTime.equals("9999-12-31")){
                    mEndTime = "至今";
                }else {
                    try {
                        mEndTime = DateUtils.ConverToStringYYMM(DateUtils.ConverToDateYYMMDD(mWorkExperienceModelItem.endTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                tvCompanyName.setText(mCompanyName);
                tvStartTime.setText(mStartTime);
                tvEndTime.setText(mEndTime);
                // The content and result indicators are visible only when the item has text, so an
                // empty field also leaves mWorkContent or mWorkResult empty, and save is blocked
                // until the user supplies one.
                if(!TextUtils.isEmpty(mWorkExperienceModelItem.content)){
                    mWorkContent = mWorkExperienceModelItem.content;
                    ivWorkContent.setVisibility(View.VISIBLE);
                }else {
                    ivWorkContent.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(mWorkExperienceModelItem.result)){
                    mWorkResult = mWorkExperienceModelItem.result;
                    ivWorkResult.setVisibility(View.VISIBLE);
                }else {
                    ivWorkResult.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The annotation lists the same seven ids that receive listeners in bind; the branches below
     * compare against the bound fields, so a new clickable row needs both an id here and a branch.
     */
    @OnClick({R.id.titlebar_left, R.id.rl_company_name, R.id.tv_start_time, R.id.tv_end_time, R.id.rl_work_content, R.id.rl_work_result, R.id.bt_save})
    public void onClick(View view){
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }else if(view.equals(rlCompanyName)){
            pushFragment(EditCompanyNameFragment.newInstance(mCompanyName));
        }else if(view.equals(tvStartTime)){
            // The year list feeds the first column and the nested month lists the second, with
            // months depending on the chosen year.
            mStartTimePickerView = new OptionsPickerView(getActivity());
            mStartTimePickerView.setPicker(mWorkTimeUtils.startYearList, mWorkTimeUtils.starMonthList, true);
            mStartTimePickerView.setCyclic(false);
            mStartTimePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // options1 picks the year and, through starMonthList.get(options1), the month
                    // list for that year; e.g. year "2016" and month "07" give "2016-07", which
                    // checkSubmitData later sends as "2016-07-01".
                    mStartTime = mWorkTimeUtils.startYearList.get(options1) + "-" + mWorkTimeUtils.starMonthList.get(options1).get(option2);
                    tvStartTime.setText(mStartTime);
                }
            });
            mStartTimePickerView.show();
        }else if(view.equals(tvEndTime)){
            mEndTimPickerView = new OptionsPickerView(getActivity());
            mEndTimPickerView.setPicker(mWorkTimeUtils.endYearList, mWorkTimeUtils.endMonthList, true);
            mEndTimPickerView.setCyclic(false);
            mEndTimPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Index 0 of the end year column always means an open end, whatever text the
                    // list holds there; any other index builds "year-month" the same way as the
                    // start picker.
                    if(options1 == 0){
                        mEndTime = "至今";
                    }else {
                        mEndTime = mWorkTimeUtils.endYearList.get(options1) + "-" + mWorkTimeUtils.endMonthList.get(options1).get(option2);
                    }
                    tvEndTime.setText(mEndTime);
                }
            });
            mEndTimPickerView.show();
        }else if(view.equals(rlWorkContent)){
            // 0 is passed for the content row and 1 for the result row; the values come back
            // through the UPDATE_WORK_CONTENT and UPDATE_WORK_RESULT observers registered in
            // onCreate.
            pushFragment(EditWorkExperienceFragment.newInstance(0, mWorkExperienceModelItem));
        }else if(view.equals(rlWorkResult)){
            pushFragment(EditWorkExperienceFragment.newInstance(1, mWorkExperienceModelItem));
        }else if(view.equals(btSave)){
            checkSubmitData();
        }
    }

    /**
     * 校验数据完整性及是否符合格式并上传数据
     */
    private void checkSubmitData(){
        // Checks stop at the first failure and show one toast, in this order: company, start, end,
        // date order, content, result.
        if(TextUtils.isEmpty(mCompanyName)){
            Util.showToast(getActivity(), "请输入公司名称!", R.mipmap.icon_toast_error);
            return;
        }else if(TextUtils.isEmpty(mStartTime)){
            Util.showToast(getActivity(), "请输入工作起始时间!", R.mipmap.icon_toast_error);
            return;
        }else if(TextUtils.isEmpty(mEndTime)){
            Util.showToast(getActivity(), "请输入工作结束时间!", R.mipmap.icon_toast_error);
            return;
        }
        // The "至今" label is rewritten in the field itself, so after this call mEndTime holds
        // "9999-12"; a later save still works because the endTime conversion below checks for that
        // value.
        if(mEndTime.equals("至今")){
            mEndTime = "9999-12";
        }
        try {
            // Uses >=, so equal months are rejected as well; e.g. start "2016-07" with end
            // "2016-07" fails. If parsing throws, the exception is printed and the remaining
            // checks still run.
            if(DateUtils.ConverToDateYYMM(mStartTime).getTime() >= DateUtils.ConverToDateYYMM(mEndTime).getTime()){
                Util.showToast(getActivity(), "开始日期必须早于结束日期", R.mipmap.icon_toast_error);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(mWorkContent)){
            Util.showToast(getActivity(), "请输入工作内容", R.mipmap.icon_toast_error);
            return;
        }else if(TextUtils.isEmpty(mWorkResult)){
            Util.showToast(getActivity(), "请输入工作成果", R.mipmap.icon_toast_error);
            return;
        }
        // The server takes full dates, so each month is sent as its first day; e.g. "2016-07"
        // becomes "2016-07-01", while "9999-12" becomes "9999-12-31" to match the value initView
        // recognises as open-ended.
        String startTime = mStartTime + "-01";
        String endTime;
        if(mEndTime.equals("9999-12")){
            endTime = "9999-12-31";
        }else {
            endTime = mEndTime + "-01";
        }
        // Update sends the item's id, so only that mode needs mWorkExperienceModelItem to be
        // non-null.
        switch (mActionType){
            case WORK_EXPERIENCE_ADD:
                addWorkExperience(mCompanyName, startTime, endTime, mWorkContent, mWorkResult);
                break;
            case WORK_EXPERIENCE_UPDATE:
                updateWorkExperience(mWorkExperienceModelItem.id, mCompanyName, startTime, endTime, mWorkContent, mWorkResult);
                break;
            default:
                break;
        }
    }

    /**
     * Closes any picker that is still showing when the fragment pauses; each field is null until
     * its picker has been opened once.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mStartTimePickerView != null){
            mStartTimePickerView.dismiss();
        }
        if(mEndTimPickerView != null){
            mEndTimPickerView.dismiss();
        }
    }

    /**
     * 添加实习经历(公司名称，开始日期， 结束日期格式="yyyy-MM-dd")
     */
    private void addWorkExperience(String companyName, String start, String end, String content, String result){
        // The task is created for this fragment and given the refresh indicator as a filter before
        // the URL, POST parameters and method are set.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/jobexp/add";
        task.request.params.put("enterprise", companyName);
        task.request.params.put("start", start);
        task.request.params.put("end", end);
        task.request.params.put("content", content);
        task.request.params.put("achievement", result);
        task.request.method = HAHttpTask.HttpMethodPost;
        // The callback acts only when the task status is succeeded: result code 0 parses the
        // "jobexp" object, posts it as REFRESH_WORK_EXPERIENCE and pops the fragment; any other
        // code shows the server's message and keeps the form open.
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult result = (HttpResult) task.result;
                    if(result.code == 0){
                        Util.showToast(getActivity(), "添加成功", R.mipmap.icon_toast_right);
                        JSONObject workExperienceInfo = result.data.optJSONObject("jobexp");
                        WorkExperienceModelItem workExperienceModelItem = new WorkExperienceModelItem();
                        workExperienceModelItem.parseJson(workExperienceInfo);
                        HANotificationCenter.getInstance().postNotification("REFRESH_WORK_EXPERIENCE", workExperienceModelItem);
                        popFragment();
                    }else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * 修改实习经历(id, 公司名称，开始日期， 结束日期格式="yyyy-MM-dd")
     */
    private void updateWorkExperience(String id, String companyName, String start, String end, String content, String result){
        // Same flow as addWorkExperience, except it also sends jobexp_id and broadcasts
        // UPDATE_WORK_EXPERIENCE, so listeners can tell an edit from a new entry.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);

        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/jobexp/update";
        task.request.params.put("jobexp_id", id);
        task.request.params.put("enterprise", companyName);
        task.request.params.put("start", start);
        task.request.params.put("end", end);
        task.request.params.put("content", content);
        task.request.params.put("achievement", result);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if(task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult result = (HttpResult) task.result;
                    if(result.code == 0){
                        JSONObject workExperienceInfo = result.data.optJSONObject("jobexp");
                        WorkExperienceModelItem workExperienceModelItem = new WorkExperienceModelItem();
                        workExperienceModelItem.parseJson(workExperienceInfo);
                        Util.showToast(getActivity(), "更新成功", R.mipmap.icon_toast_right);
                        HANotificationCenter.getInstance().postNotification("UPDATE_WORK_EXPERIENCE", workExperienceModelItem);
                        popFragment();
                    }else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * 更新实习公司名称监听器
     */
    private HANotificationCenter.HANotificationListener editCompanyNameListener = new HANotificationCenter.HANotificationListener() {
        @Override
        public void onNotification(Object sender, Object param) {
            // Updates both the stored field and the label, so the next save sends the edited name.
            mCompanyName = sender.toString();
            tvCompanyName.setText(mCompanyName);
        }
    };

    /**
     * 更新工作内容监听器
     */
    private HANotificationCenter.HANotificationListener editWorkContentListener = new HANotificationCenter.HANotificationListener() {
        @Override
        public void onNotification(Object sender, Object param) {
            mWorkContent = sender.toString();
            if(!TextUtils.isEmpty(sender.toString())){
                ivWorkContent.setVisibility(View.VISIBLE);
            }else {
                ivWorkContent.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 更新工作成果监听器
     */
    private HANotificationCenter.HANotificationListener editWorkResultListener = new HANotificationCenter.HANotificationListener() {
        @Override
        public void onNotification(Object sender, Object param) {
            mWorkResult = sender.toString();
            if(!TextUtils.isEmpty(sender.toString())){
                ivWorkResult.setVisibility(View.VISIBLE);
            }else {
                ivWorkResult.setVisibility(View.GONE);
            }
        }
    };
}
