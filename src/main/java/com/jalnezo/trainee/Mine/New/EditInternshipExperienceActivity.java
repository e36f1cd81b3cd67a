/*
 * Lets a student add, edit or delete one internship-experience entry and hands the outcome back to
 * the calling screen. onCreate reads the action code from the intent extras before the title bar
 * and form are filled, because the delete button and the prefilled fields depend on it; action 2
 * also carries the existing entry. Every button goes through onClick. The two time labels open
 * year/month pickers that write mStartTime and mEndTime. Save runs checkSubmitData, which
 * validates the form, converts the times and posts an add or update request, while delete asks for
 * confirmation in a dialog before sending a delete request. Each successful request ends in
 * submitSuccess, which returns the resulting entry with result code 102 and closes the screen.
 */
package com.jalnezo.trainee.Mine.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.WorkExperienceModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.jalnezo.trainee.Utils.WorkTimeUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

/**
 * 编辑实习经历界面
 */
public class EditInternshipExperienceActivity extends BaseActivity {

    @Bind(R.id.titlebar_title)
    TextView tvTitleBarTitle;  //标题

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;   //返回

    @Bind(R.id.titlebar_right_text)
    TextView tvTitleBarRight;    //删除

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.et_company_name)
    EditText etCompany;    //公司名称

    @Bind(R.id.et_position)
    EditText etPosition;   //职位

    @Bind(R.id.tv_start_time)
    TextView tvStartTime;  //开始时间

    @Bind(R.id.tv_end_time)
    TextView tvEndTime;   //结束时间

    @Bind(R.id.et_content)
    EditText etContent;   //内容

    @Bind(R.id.tv_text_number)
    TextView tvTextNumber;  //字数

    @Bind(R.id.bt_save)
    Button btSave;  //保存

    /**
     * Selected start in year.month display form, the same form that the picker and initView
     * produce. Empty means not chosen yet, which checkSubmitData rejects.
     */
    private String mStartTime = "";
    /**
     * Selected end in year.month form, or the 至今 marker for an ongoing internship, which
     * checkSubmitData turns into the far-future end date sent to the server.
     */
    private String mEndTime = "";

    /**
     * Supplies the year lists and the per-year month lists the pickers show. The end picker treats
     * the first year entry as the ongoing marker.
     */
    private WorkTimeUtils mWorkTimeUtils;
    /**
     * The entry being edited. It is only read from the extras when the action is 2 and stays null
     * when adding.
     */
    private WorkExperienceModelItem mWorkExperienceModelItem = null;
    /**
     * 1 adds a new entry and 2 edits or deletes the passed entry; 3 is only ever sent back to the
     * caller after a delete. It stays 0 when no extras exist, and 0 matches neither branch in
     * checkSubmitData, so save then sends nothing.
     */
    private int mAction = 0;
    /**
     * A new picker is built on each tap, so this field only keeps the most recent one.
     */
    private OptionsPickerView mStartTimePickerView;
    private OptionsPickerView mEndTimPickerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_internship_experience);
        // bind must follow setContentView because it looks the views up in the inflated layout.
        ButterKnife.bind(this);

        mWorkTimeUtils = new WorkTimeUtils();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the key is missing, getInt yields 0, which leaves the screen in neither add nor
            // edit mode.
            mAction = bundle.getInt("action");
            if (mAction == 2) {
                mWorkExperienceModelItem = (WorkExperienceModelItem) bundle.getSerializable("internship_experience_model");
            }
        }

        // Both init steps read mAction and mWorkExperienceModelItem, so they must run after the
        // extras are parsed.
        initTitleView();
        initView();
    }

    private void initTitleView() {
        tvTitleBarTitle.setText("实习经历");
        ivTitleBarLeft.setImageResource(R.mipmap.back);

        // Deleting only applies to an existing entry, so the right-hand text is shown only for
        // action 2.
        if (mAction == 2) {
            tvTitleBarRight.setVisibility(View.VISIBLE);
            tvTitleBarRight.setTextColor(ContextCompat.getColor(this, R.color.red_FF));
            tvTitleBarRight.setText("删除此条");
        } else {
            tvTitleBarRight.setVisibility(View.GONE);
        }
    }

    private void initView() {
        if (mWorkExperienceModelItem != null) {
            etCompany.setText(mWorkExperienceModelItem.enterpriseName);
            etPosition.setText(mWorkExperienceModelItem.title);

            // Server dates arrive as year-month-day and are reparsed into the year.month form the
            // pickers write, so checkSubmitData handles both sources the same way. If parsing
            // throws, mStartTime stays empty and save will ask for a start time.
            try {
                mStartTime = DateUtils.ConverToStringYYMM2(DateUtils.ConverToDateYYMMDD(mWorkExperienceModelItem.startTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvStartTime.setText(mStartTime);

            // The server's far-future end date marks an ongoing internship and is shown as the
            // same 至今 marker that the end picker produces.
            if (mWorkExperienceModelItem.endTime.equals("9999-12-31")) {
                mEndTime = "至今";
            } else {
                try {
                    mEndTime = DateUtils.ConverToStringYYMM2(DateUtils.ConverToDateYYMMDD(mWorkExperienceModelItem.endTime));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tvEndTime.setText(mEndTime);

            etContent.setText(mWorkExperienceModelItem.content);
            // The count is set by hand for prefilled text because the watcher is only added below,
            // after this setText.
            tvTextNumber.setText(String.valueOf(mWorkExperienceModelItem.content.length()));

        }

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts every character including whitespace, while checkSubmitData trims the
                // text before testing it for emptiness.
                int num = s.length();
                tvTextNumber.setText(String.valueOf(num));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.titlebar_left, R.id.titlebar_right_text, R.id.tv_start_time, R.id.tv_end_time, R.id.bt_save})
    public void onClick(View v) {
        // Views are told apart by comparing against the bound fields rather than by id.
        if (v.equals(ivTitleBarLeft)) {
            finish();
        } else if (v.equals(tvTitleBarRight)) {
            // The null check keeps delete inert outside edit mode, where the button is also
            // hidden.
            if (mWorkExperienceModelItem != null) {
                final CustomDialog customDialog = new CustomDialog(this);
                customDialog.setContent("确定要删除本条实习经历吗？");
                customDialog.setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // The dialog is dismissed before the request is sent; the request's
                        // success, not the dialog, closes the screen.
                        deleteWorkExperience(mWorkExperienceModelItem.id);
                    }
                });
                customDialog.show();
            }


        } else if (v.equals(tvStartTime)) {
            // A fresh picker is built on every tap, so it always starts from the start lists
            // rather than from a previous selection.
            mStartTimePickerView = new OptionsPickerView(this);
            mStartTimePickerView.setPicker(mWorkTimeUtils.startYearList, mWorkTimeUtils.starMonthList, true);
            mStartTimePickerView.setCyclic(false);
            mStartTimePickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // Builds year.month: options1 picks the year and also selects which month list
                    // option2 indexes into, so each year can offer its own months.
                    mStartTime = mWorkTimeUtils.startYearList.get(options1) + "." + mWorkTimeUtils.starMonthList.get(options1).get(option2);
                    tvStartTime.setText(mStartTime);
                }

            });

            mStartTimePickerView.show();
        } else if (v.equals(tvEndTime)) {
            mEndTimPickerView = new OptionsPickerView(this);
            mEndTimPickerView.setPicker(mWorkTimeUtils.endYearList, mWorkTimeUtils.endMonthList, true);
            mEndTimPickerView.setCyclic(false);
            mEndTimPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // the first year option stands for "until now"
                    if (options1 == 0) {
                        mEndTime = "至今";
                    } else {
                        // Any other index builds year.month from the end lists in the same way as
                        // the start picker.
                        mEndTime = mWorkTimeUtils.endYearList.get(options1) + "." + mWorkTimeUtils.endMonthList.get(options1).get(option2);
                    }
                    tvEndTime.setText(mEndTime);
                }

            });
            mEndTimPickerView.show();
        } else if (v.equals(btSave)) {
            checkSubmitData();
        }
    }

    private void checkSubmitData() {

        // All three text fields are trimmed, so input made only of spaces counts as empty.
        String companyName = etCompany.getText().toString().trim();
        String position = etPosition.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        // The checks follow the form's order and toast only the first failure, so the user fixes
        // one field at a time.
        if (TextUtils.isEmpty(companyName)) {
            Util.showToast(this, "请输入公司名称", R.mipmap.icon_toast_error);
        } else if (TextUtils.isEmpty(position)) {
            Util.showToast(this, "请输入职位", R.mipmap.icon_toast_error);
        } else if (TextUtils.isEmpty(mStartTime)) {
            Util.showToast(this, "请输入实习起始时间", R.mipmap.icon_toast_error);
        } else if (TextUtils.isEmpty(mEndTime)) {
            Util.showToast(this, "请输入实习结束时间", R.mipmap.icon_toast_error);
        } else {
            try {
                // Equal months are rejected as well, so the end must fall in a later month than
                // the start. If either side fails to parse, only this ordering check is skipped.
                if (DateUtils.ConverToDateYYMM2(mStartTime).getTime() >= DateUtils.ConverToDateYYMM2(mEndTime).getTime()) {
                    Util.showToast(this, "起始日期必须早于结束日期", R.mipmap.icon_toast_error);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(content)) {
                Util.showToast(this, "请输入工作内容", R.mipmap.icon_toast_error);
            } else {
                // Turns the display form into the server's year-month-day form by swapping the dot
                // for a dash and pinning the day to the first, so YYYY.MM becomes YYYY-MM-01. The
                // ongoing marker maps back to the far-future end date that initView recognises.
                String startTime = mStartTime.replace(".", "-") + "-01";
                String endTime = mEndTime.equals("至今") ? "9999-12-31" : (mEndTime.replace(".", "-") + "-01");

                // Any other action value sends nothing, even though every check passed.
                if (mAction == 1) {
                    addWorkExperience(companyName, position, startTime, endTime, content);
                } else if (mAction == 2) {
                    updateWorkExperience(mWorkExperienceModelItem.id, companyName, position, startTime, endTime, content);
                }

            }
        }
    }

    private void addWorkExperience(String enterprise, String title, String start, String end, String content) {

        // The refresh indicator is added as a filter on the task, so it is tied to this request.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.practice-platform.example:8080/fieldwork/api/student/jobexp/add";
        task.request.params.put("enterprise", enterprise);
        task.request.params.put("title", title);
        task.request.params.put("start", start);
        task.request.params.put("end", end);
        task.request.params.put("content", content);
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    // Code 0 means success. Any other code shows the server's message and keeps
                    // the screen open for another try.
                    if (result.code == 0) {

                        // The returned jobexp object is parsed into a fresh item, so the caller
                        // gets the server's copy rather than the form values.
                        JSONObject obj = result.data.optJSONObject("jobexp");
                        WorkExperienceModelItem workExperienceModelItem = new WorkExperienceModelItem();
                        workExperienceModelItem.parseJson(obj);

                        Util.showToast(EditInternshipExperienceActivity.this, "添加成功", R.mipmap.icon_toast_right);
                        // mAction is 1 on this path, which tells the caller the entry was added.
                        submitSuccess(mAction, workExperienceModelItem);
                    } else {
                        Util.showToast(EditInternshipExperienceActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });

    }

    /**
     * Follows the same flow as add but also sends jobexp_id, so the server changes the existing
     * entry. mAction, which is 2 here, goes back to the caller.
     */
    private void updateWorkExperience(String id, String enterprise, String title, String start, String end, String content) {

        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.practice-platform.example:8080/fieldwork/api/student/jobexp/update";
        task.request.params.put("jobexp_id", id);
        task.request.params.put("enterprise", enterprise);
        task.request.params.put("title", title);
        task.request.params.put("start", start);
        task.request.params.put("end", end);
        task.request.params.put("content", content);
        task.request.method = HAHttpTask.HttpMethodPost;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {

                        JSONObject obj = result.data.optJSONObject("jobexp");
                        WorkExperienceModelItem workExperienceModelItem = new WorkExperienceModelItem();
                        workExperienceModelItem.parseJson(obj);

                        Util.showToast(EditInternshipExperienceActivity.this, "更新成功", R.mipmap.icon_toast_right);
                        submitSuccess(mAction, workExperienceModelItem);
                    } else {
                        Util.showToast(EditInternshipExperienceActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Sends only the id, as a GET. On success it returns action 3 with the entry as it was loaded,
     * because no copy is parsed from the reply.
     */
    private void deleteWorkExperience(String id) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.practice-platform.example:8080/fieldwork/api/student/jobexp/del";
        task.request.params.put("jobexp_id", id);
        task.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {

                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        Util.showToast(EditInternshipExperienceActivity.this, "删除成功", R.mipmap.icon_toast_right);

                        submitSuccess(3, mWorkExperienceModelItem);

                    } else {
                        Util.showToast(EditInternshipExperienceActivity.this, result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }

    /**
     * Returns action and entry under the same extra keys this screen reads in onCreate, with
     * result code 102. finish follows at once, so every successful request closes the screen.
     */
    private void submitSuccess(int action, WorkExperienceModelItem workExperienceModelItem) {
        Intent intent = new Intent();
        intent.putExtra("action", action);
        intent.putExtra("internship_experience_model", workExperienceModelItem);
        setResult(102, intent);
        finish();
    }
}
