/*
 * Shows the logged-in student's internship company and lets them text or phone the company
 * manager. onCreateView binds the views, sets up the title bar and starts a GET for the company
 * record. On success, the response's company object is parsed, copied into the shared
 * LoginAccountInfo singleton, saved, and then rendered. The message and call handlers read the
 * manager phone from that singleton, so they do nothing while it is empty. On API 23 and above,
 * each action first goes through MPermissionUtils, and the permission result is forwarded back to
 * it.
 */
package com.jalnezo.trainee.Mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalnezo.trainee.Model.CompanyInfoModelItem;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.LocationUtils;
import com.jalnezo.trainee.Utils.MPermissionUtils;
import com.jalnezo.trainee.Utils.PayUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import org.json.JSONObject;

public class MineCompanyFragment extends BaseFragment {
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;

    @Bind(R.id.tv_company_name)
    TextView tvCompanyName;//公司名称
    @Bind(R.id.tv_company_address)
    TextView tvCompanyAddress;//公司地址
    @Bind(R.id.tv_jobs)
    TextView tvJobs;//工作岗位
    @Bind(R.id.tv_salary)
    TextView tvSalary;//工作酬劳
    @Bind(R.id.tv_company_tutor_name)
    TextView tvCompanyTutorName;//公司导师名称
    @Bind(R.id.tv_message)
    TextView tvMessage;//发短信
    @Bind(R.id.tv_call)
    TextView tvCall;//打电话

    private LocationUtils mLocationUtils;
    private PayUtils mPayUtils;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both helpers are built here, before any view exists, because updateUI needs them to turn
        // area and payment ids into display text.
        mLocationUtils = new LocationUtils(getActivity());
        mPayUtils = new PayUtils(getActivity());
        super.onCreate(savedInstanceState);
    }

    /**
     * No arguments are set; all displayed data comes from LoginAccountInfo and the network
     * request.
     */
    public static MineCompanyFragment newInstance() {
        MineCompanyFragment fragment = new MineCompanyFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_company, container, false);
        // Binding must come before initTitleView and initView, which use tvTitle, ivTitleBarLeft
        // and refreshIndicator; those fields are still null until this call.
        ButterKnife.bind(this, view);
        initTitleView();
        initView();
        return view;
    }

    //初始化标题栏
    private void initTitleView() {
        tvTitle.setText(R.string.internship_company);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    //初始化控件值
    private void initView() {
        // The logged-in user's id is sent as the student_id parameter.
        getCompanyInfo(LoginAccountInfo.getInstance().userId);
    }

    @OnClick({R.id.titlebar_left, R.id.tv_call, R.id.tv_message})
    public void onClick(View view) {
        // Views are compared against the bound fields, so this method depends on the bindings made
        // in onCreateView.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(tvMessage)){//发短信
            final String phoneNumber = LoginAccountInfo.getInstance().companyManagerPhone;
            // A null or empty manager phone makes the tap do nothing, with no feedback to the
            // user.
            if (!TextUtils.isEmpty(phoneNumber)){
                // Below API 23, permissions are granted at install time, so the intent is started
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                   MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.SEND_SMS}
                           , new MPermissionUtils.OnPermissionListener() {
                               @Override
                               public void onPermissionGranted() {
                                   // ACTION_SENDTO with an smsto: URI opens a messaging app with
                                   // the manager's number as recipient.
                                   Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:" + phoneNumber));
                                   startActivity(intent);
                               }

                               @Override
                               public void onPermissionDenied() {
                                   // On denial, only a tips dialog is shown and no intent is
                                   // started.
                                   MPermissionUtils.showTipsDialog(getActivity());
                               }
                           });
                } else {
                    Intent intent = new Intent(Intent.ACTION_SENDTO,Uri.parse("smsto:" + phoneNumber));
                    startActivity(intent);
                }
            }
        } else if (view.equals(tvCall)){//打电话
           final String phoneNumber = LoginAccountInfo.getInstance().companyManagerPhone;
            if (!TextUtils.isEmpty(phoneNumber)){
                if (Build.VERSION.SDK_INT >= 23) {
                    MPermissionUtils.requestPermissionsResult(this, MPermissionUtils.PERMISSION_RESULT_CODE, new String[]{Manifest.permission.CALL_PHONE}
                            , new MPermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // ACTION_DIAL opens the dialer with the number filled in; the
                                    // user still places the call.
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + phoneNumber));
                                    startActivity(intent);
                                }

                                @Override
                                public void onPermissionDenied() {
                                    MPermissionUtils.showTipsDialog(getActivity());
                                }
                            });
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    startActivity(intent);
                }
            }
        }
    }

    //获取公司信息
    private void getCompanyInfo(String studentId){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/company/get";
        task.request.params.put("student_id", studentId);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // State only changes for a succeeded task whose code is 0 and whose data is
                // non-null. A task that did not succeed is ignored silently, and a non-zero code
                // shows result.message as an error toast.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result.code == 0) {
                        if (result.data != null){
                            // optJSONObject returns null when company is missing or is not an
                            // object, and that null is passed to parseJson.
                            JSONObject jsonObject = result.data.optJSONObject("company");
                            CompanyInfoModelItem mCompanyInfoModelItem = new CompanyInfoModelItem();
                            mCompanyInfoModelItem.parseJson(jsonObject);
                            //需要写入LoginAccount类中
                            LoginAccountInfo.getInstance().companyAddress = mCompanyInfoModelItem.companyAddress;
                            LoginAccountInfo.getInstance().companyId = mCompanyInfoModelItem.companyId;
                            LoginAccountInfo.getInstance().companyName = mCompanyInfoModelItem.companyName;
                            LoginAccountInfo.getInstance().companyManagerName = mCompanyInfoModelItem.companyManagerName;
                            LoginAccountInfo.getInstance().companyManagerPhone = mCompanyInfoModelItem.companyManagerPhone;
                            LoginAccountInfo.getInstance().tradeId = mCompanyInfoModelItem.companyTradeId;
                            LoginAccountInfo.getInstance().areaId = mCompanyInfoModelItem.companyAreaId;
                            // companyPayment is a string, so Integer.valueOf throws
                            // NumberFormatException unless it holds a decimal integer; for example
                            // "3" becomes 3.
                            LoginAccountInfo.getInstance().payment = Integer.valueOf(mCompanyInfoModelItem.companyPayment);
                            LoginAccountInfo.getInstance().title = mCompanyInfoModelItem.companyTitle;
                            // save runs before updateUI, so the stored account already holds the
                            // new company before any view is touched.
                            LoginAccountInfo.getInstance().save();
                            // The singleton has just been filled from the same item, so updateUI
                            // may read from either one.
                            updateUI(mCompanyInfoModelItem);
                        }
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
            }
        });
    }
    /**
     * 根据返回的结果更新UI界面
     */
    private void updateUI(CompanyInfoModelItem mCompanyInfoModelItem){
        tvCompanyName.setText(mCompanyInfoModelItem.companyName);
        //地址
        tvCompanyAddress.setText(mLocationUtils.getLocationByAreaId(mCompanyInfoModelItem.companyAreaId)+mCompanyInfoModelItem.companyAddress);
        tvJobs.setText(mCompanyInfoModelItem.companyTitle);
        //报酬
        tvSalary.setText(mPayUtils.getPayById(Integer.valueOf(mCompanyInfoModelItem.companyPayment)));
        // companyManagerName was copied from the item just before this call, so it matches
        // mCompanyInfoModelItem.companyManagerName.
        tvCompanyTutorName.setText(LoginAccountInfo.getInstance().companyManagerName);
    }

    /**
     * 获取权限的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission outcome is handed to MPermissionUtils; the listeners registered in
        // onClick depend on this forwarding to be answered.
        MPermissionUtils.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
}
