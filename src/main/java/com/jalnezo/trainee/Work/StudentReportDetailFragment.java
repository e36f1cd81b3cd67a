/*
 * Shows the full text of one student diary or weekly report chosen from a list. newInstance packs
 * the report type and the chosen item into the arguments, and onCreate unpacks them. onCreateView
 * binds the views, puts the student's name in the title and requests the report's detail by id.
 * The response's content text is written into the content view, while a server error code instead
 * shows its message as a toast.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.StudentReportModelItem;
import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

public class StudentReportDetailFragment extends BaseFragment {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.tv_content)
    TextView tvContent;

    private int mType;
    private StudentReportModelItem mStudentReportModelItem;

    /**
     * The item must be Serializable to go into the bundle, and it must not be null, since
     * initTitleView and initView read its fields.
     */
    public static StudentReportDetailFragment newInstance(int type, StudentReportModelItem studentReportModelItem) {
        StudentReportDetailFragment fragment = new StudentReportDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("student_report_model", studentReportModelItem);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mType = getArguments().getInt("type");
        // Both values are read before super.onCreate, so they are set before any base-class
        // creation work runs.
        mStudentReportModelItem = (StudentReportModelItem) getArguments().getSerializable("student_report_model");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_detail, container, false);
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    private void initTitleView() {
        tvTitle.setText(mStudentReportModelItem.studentName);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        getDetail(mStudentReportModelItem.id);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        }
    }

    private void getDetail(String id) {
        HAHttpTask httpTask = HttpRequest.makeTask(this);
        httpTask.addFilter(this.refreshIndicator);
        // Type 100014 queries the diary endpoint with a diary_id parameter and 100015 the weekly
        // endpoint with weekly_id; the same two values choose which JSON object the response is
        // read from.
        switch (mType) {
            case 100014:
                httpTask.request.url = "http://api.internship.example:8080/fieldwork/api/student/diary/get";
                httpTask.request.params.put("diary_id", id);
                break;
            case 100015:
                httpTask.request.url = "http://api.internship.example:8080/fieldwork/api/student/weekly/get";
                httpTask.request.params.put("weekly_id", id);
                break;
            default:
                break;
        }
        httpTask.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask httpTask) {
                // Only the succeeded status is handled; any other status leaves the content view
                // unchanged and shows no message.
                switch (httpTask.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult httpResult = ((HttpResult) httpTask.result);
                        // Code 0 with non-null data yields the content string of the "diary" or
                        // "weekly" object, which optString returns as empty when the key is
                        // absent; for any other type the result stays empty.
                        if (httpResult.code == 0) {
                            if (httpResult.data != null) {
                                String result = "";
                                switch (mType){
                                    case 100014:
                                        result = httpResult.data.optJSONObject("diary").optString("content");
                                        break;
                                    case 100015:
                                        result = httpResult.data.optJSONObject("weekly").optString("content");
                                        break;
                                }
                                updateUI(result);
                            }
                        } else {
                            // A non-zero code shows the server's message with the error icon.
                            Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    private void updateUI(String result) {
        tvContent.setText(result);
    }
}
