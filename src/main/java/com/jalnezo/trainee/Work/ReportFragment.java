/*
 * Lets the logged-in student write a report whose kind comes from the type argument; 100014 and
 * 100015 each get their own title, submission endpoint and history list. onCreateView binds the
 * views, sets the title icons and registers this fragment as the text watcher. The watcher enables
 * the submit button once the text reaches 15 characters. onClick then pops back, posts the text
 * with the student id, or pushes StudentReportListFragment for the same type. A successful post
 * with result code 0 shows a toast and closes the fragment.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

public class ReportFragment extends BaseFragment implements TextWatcher {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Holds the report type from the arguments. Only 100014 and 100015 have any behaviour; any
     * other value leaves the title unset and makes taps on submit and the right icon do nothing.
     */
    private int mType;

    public static ReportFragment newInstance(int type) {
        ReportFragment fragment = new ReportFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragment must come from newInstance, because getArguments() is used here without a
        // null check.
        mType = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the view fields. The text watcher stays
        // attached to the old EditText.
        ButterKnife.unbind(this);
    }

    private void initTitleView() {
        switch (mType) {
            case 100014:
                tvTitle.setText(R.string.diary);
                break;
            case 100015:
                tvTitle.setText(R.string.weekly);
                break;
        }
        ivTitleBarLeft.setImageResource(R.mipmap.back);
        // The right icon opens the list of earlier reports of the same type, which onClick
        // handles.
        ivTitleBarRight.setImageResource(R.mipmap.log_default_bg);
    }

    private void initView() {
        // Registering here ties the submit button's state to each edit. Until the first edit, the
        // button keeps whatever clickability the layout and the binder's click listener gave it.
        etContent.addTextChangedListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.bt_submit, R.id.titlebar_right})
    public void onClick(View v) {
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btSubmit)) {
            String content = etContent.getText().toString();
            // onClick only rejects empty text, and it does so without any message. The
            // 15-character minimum is enforced by clickability in onTextChanged, not here.
            if (!TextUtils.isEmpty(content)) {
                switch (mType) {
                    case 100014:
                        submitDiary(LoginAccountInfo.getInstance().userId, content);
                        break;
                    case 100015:
                        submitWeekly(LoginAccountInfo.getInstance().userId, content);
                        break;
                }
            }
        } else if (v.equals(ivTitleBarRight)) {
            // For example, with mType 100015 the right icon pushes
            // StudentReportListFragment.newInstance(100015).
            switch (mType) {
                case 100014:
                    pushFragment(StudentReportListFragment.newInstance(100014));
                    break;
                case 100015:
                    pushFragment(StudentReportListFragment.newInstance(100015));
                    break;
            }
        }
    }

    /**
     * Posts content with student_id. On HttpTaskStatusSucceeded with code 0 the fragment is
     * popped, and a non-zero code shows the server message. Other statuses produce no feedback.
     */
    private void submitDiary(String userId, String content) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.fieldwork-service.example:8080/fieldwork/api/student/diary/add";
        task.addFilter(refreshIndicator);
        task.request.params.put("student_id", userId);
        task.request.params.put("content", content);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {
                            Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                            popFragment();
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Follows the same flow as submitDiary and differs only in the endpoint, so a change to the
     * request or the result handling usually belongs in both.
     */
    private void submitWeekly(String userId, String content) {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.fieldwork-service.example:8080/fieldwork/api/student/weekly/add";
        task.addFilter(refreshIndicator);
        task.request.params.put("student_id", userId);
        task.request.params.put("content", content);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        if (result.code == 0) {
                            Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                            popFragment();
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole current text, so at 14 characters the button stays unclickable with the
        // gray background. The 15th character makes it clickable and blue, and deleting back below
        // 15 reverses that.
        if (s.length() >= 15) {
            btSubmit.setClickable(true);
            btSubmit.setBackgroundResource(R.drawable.button_blue_normal_bg);
        } else {
            btSubmit.setClickable(false);
            btSubmit.setBackgroundResource(R.drawable.button_unclickable_round_corner_gray_bg);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
