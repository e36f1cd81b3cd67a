/*
 * Shows a form where the logged-in student enters a reason for a phone change. The form is stamped
 * with today's date, and the reason is posted to the server together with the student id.
 * onCreateView inflates the layout, binds the views and fills in the title and date. onClick
 * either pops back or validates the reason and submits it. On success, the completion callback
 * shows a dialog whose confirm button returns the user to a screen chosen by the from_enter
 * argument read in onCreate.
 */
package com.jalnezo.trainee.Work;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.Model.ItmModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.DateUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HANotificationCenter;

public class PhoneChangeFragment extends BaseFragment {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;

    @Bind(R.id.titlebar_title)
    TextView tvTitle;

    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.titlebar_right)
    ImageView ivTitleBarRight;

    @Bind(R.id.tv_date)
    TextView tvDate;

    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Records which screen opened this one. It is read from the arguments in onCreate and used
     * only after a successful submit, where 0, 1 and 2 each pick a different way back and any
     * other value just closes the dialog.
     */
    private int mFromEnter = 0;

    /**
     * This is the only creation path that supplies from_enter. onCreate reads the arguments
     * without a null check, so a fragment built with the bare constructor fails there.
     */
    public static PhoneChangeFragment newInstance(int fromEnter) {
        PhoneChangeFragment fragment = new PhoneChangeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from_enter", fromEnter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mFromEnter = getArguments().getInt("from_enter");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_change, container, false);
        // Binding has to run before initTitleView and initView, because both use the bound fields.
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
        tvDate.setText(DateUtils.getCurrentStrDate("yyyy年MM月dd日"));
    }

    @OnClick({R.id.titlebar_left, R.id.bt_submit})
    public void onClick(View v) {
        // Tells the two registered views apart by comparing against the bound fields. An empty
        // reason only shows an error toast and sends nothing.
        if (v.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (v.equals(btSubmit)) {
            String reason = etContent.getText().toString();
            if (!TextUtils.isEmpty(reason)) {
                submitChangeReason(LoginAccountInfo.getInstance().userId, reason);
            } else {
                Util.showToast(getActivity(), "请填写变更原因", R.mipmap.icon_toast_error);
            }
        }
    }

    private void submitChangeReason(String userId, String reason) {

        // Sends student_id and reason as POST parameters. The completion listener acts only on
        // HttpTaskStatusSucceeded, so any other status ends with no message to the user.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.fieldwork-service.example:8080/fieldwork/api/student/itm/changephone";
        task.request.params.put("student_id", userId);
        task.request.params.put("reason", reason);
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                switch (task.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult result = (HttpResult) task.result;
                        // Code 0 counts as acceptance. Any other code shows the server's message
                        // as an error toast.
                        if (result.code == 0) {
                            Util.showToast(getActivity(), "提交成功", R.mipmap.icon_toast_right);
                            // optInt returns 0 when itm_id is missing from data, so in that case
                            // the new item carries id 0.
                            final int post_id = result.data.optInt("itm_id");
                            //添加一个item
                            final ItmModelItem itmModelItem = new ItmModelItem();
                            itmModelItem.type = 100005;
                            itmModelItem.id = post_id;
                            final CustomDialog customDialog = new CustomDialog(getActivity());
                            customDialog.setContent("提交成功, 正在等待老师审核, 审核结果将以工作通知的形式反馈给您, 请注意查收");
                            customDialog.setSingleButton(true);
                            customDialog.setOnPositiveListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    customDialog.dismiss();
                                    // For example, mFromEnter 0 posts REFRESH_WORK_LIST_DATA with
                                    // the new item and pops to the root. A value of 2 posts
                                    // REFRESH_CHECK_IN_STATUS with an empty string and pops one
                                    // level.
                                    if (mFromEnter == 0) {
                                        HANotificationCenter.getInstance().postNotification("REFRESH_WORK_LIST_DATA", itmModelItem);
                                        popToRootFragment();
                                    } else if (mFromEnter == 1) {
                                        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE. With
                                        // a null name, this call pops every entry off the
                                        // activity's back stack.
                                        getActivity().getSupportFragmentManager().popBackStack(null, 1);
                                    } else if (mFromEnter == 2) {
                                        HANotificationCenter.getInstance().postNotification("REFRESH_CHECK_IN_STATUS", "");
                                        popFragment();
                                    }
                                }
                            });
                            customDialog.show();
                        } else {
                            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the binder's unbind, which nulls the view fields once the view hierarchy has been
        // torn down.
        ButterKnife.unbind(this);
    }
}
