/*
 * Runs the trainee login screen: it prefills number, password and university from saved account
 * data, checks the input, and sends either an identity-card login or a phone login, chosen by the
 * input's length and format. The reply comes to onHAHttpTaskCompleted. If the account has a bound
 * phone, it connects RongCloud with the returned token. Otherwise it shows a dialog that either
 * binds the known phone through bindPhone or opens a bind-phone screen. A successful connection
 * saves the credentials and switches to MainActivity, and the university choice comes back through
 * onActivityResult.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.LoginHintDialog;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.RongCloud.RongCloudConnectUtils;
import com.jalnezo.trainee.TraineeApplication;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.jalnezo.trainee.Utils.CheckUpdateUtils;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HAStringUtil;

import org.json.JSONObject;

/**
 * 实习生登入页面
 */

public class LoginFragment extends BaseFragment implements HAHttpTaskExecutor.HAHttpTaskCompletedListener, RongCloudConnectUtils.Callback, CompoundButton.OnCheckedChangeListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and nulled in onDestroyView, so
     * they are only usable while the view exists.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.et_number)
    EditText etNumber;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.cb_pwd_show_status)
    CheckBox cbPwdShowStatus;
    @Bind(R.id.bt_login)
    Button btLogin;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.ll_agreement)
    LinearLayout llAgreement;
    @Bind(R.id.tv_agreement)
    TextView tvAgreement;
    @Bind(R.id.ll_choose_university)
    LinearLayout llChooseUniversity;
    @Bind(R.id.tv_university_name)
    TextView tvUniversityName;

    /**
     * Built in onCreate with this fragment as its callback, so connectSucceed and connectFailed
     * arrive here after connect().
     */
    private RongCloudConnectUtils mRongCloudConnectUtils;
    /**
     * Taken trimmed from the inputs on each login click, but written to AccountUtils only in
     * connectSucceed.
     */
    private String mLoginNumber;                    //登入的用户名（手机号或者身份证号）
    private String mLoginPassword;                  //用户输入的登入密码
    /**
     * An empty string means no university is chosen, and checkIdentityOrPhoneLogin refuses to log
     * in while it is empty.
     */
    private String mUniversityId = "";                      //选择的大学ID
    private String mUniversityName = "";                    //大学名字
    /**
     * Lengths are tested before format, so an input of any other length goes straight to the error
     * toast.
     */
    public static final int LOGIN_IDENTITY_NUMBER = 18;    //身份证位数
    public static final int LOGIN_PHONE_NUMBER = 11;       //手机号码位数
    /**
     * Passed as the request code when the university picker is launched, and compared with
     * resultCode in onActivityResult.
     */
    public static final int RESULT_OK = 0;                 //用于选择大学的返回

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mRongCloudConnectUtils = new RongCloudConnectUtils(getActivity(), this);
        super.onCreate(savedInstanceState);
        new CheckUpdateUtils(getActivity());
    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view; bind must run
        // before initView, which reads the bound fields.
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initTitleBar() {
    }

    private void initView() {
        // A saved password is restored only when a saved number exists, and the university is
        // restored only when both id and name are saved, so the two stay paired.
        if (!TextUtils.isEmpty(AccountUtils.getLoginNumber())) {
            etNumber.setText(AccountUtils.getLoginNumber());
            if (!TextUtils.isEmpty(AccountUtils.getLoginPassword())) {
                etPassword.setText(AccountUtils.getLoginPassword());
            }
        }

        if (!TextUtils.isEmpty(AccountUtils.getLoginUniversityId())
                && !TextUtils.isEmpty(AccountUtils.getLoginUniversityName())) {
            mUniversityId = AccountUtils.getLoginUniversityId();
            mUniversityName = AccountUtils.getLoginUniversityName();
            tvUniversityName.setText(mUniversityName);
        }

        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.bt_login, R.id.tv_forget_password, R.id.ll_agreement, R.id.ll_choose_university})
    public void onClick(View view) {
        // Dispatch compares the clicked view with the bound fields, one branch per id listed in
        // @OnClick.
        if (view.equals(btLogin)) {
            checkIdentityOrPhoneLogin();
        } else if (view.equals(tvForgetPassword)) {
            pushFragment(ForgetPasswordFragment.newInstance());
        } else if (view.equals(llAgreement)) {
            pushFragment(TermsServiceFragment.newInstance());
        } else if (view.equals(llChooseUniversity)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SelectUniversityActivity.class);
            startActivityForResult(intent, RESULT_OK);
            getActivity().overridePendingTransition(R.anim.slide_in_left, 0);
        }
    }

    /**
     * 检查是否身份证登入或者手机号登入
     */
    private void checkIdentityOrPhoneLogin() {
        // Checks run in order (number, password, university, then format), and the first failure
        // shows its toast and stops.
        mLoginNumber = etNumber.getText().toString().trim();
        mLoginPassword = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mLoginNumber)) {
            Util.showToast(getActivity(), "请输入手机号或身份证号", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mLoginPassword)) {
            Util.showToast(getActivity(), "请输入密码", R.mipmap.icon_toast_error);
            return;
        }
        if (TextUtils.isEmpty(mUniversityId)) {//未选择学校
            Util.showToast(getActivity(), "请选择学校", R.mipmap.icon_toast_error);
            return;
        }

        // An 18-character input that passes isIDCard takes the identity route, and an 11-character
        // input that passes isPhone takes the phone route. For example, a 12-character string
        // matches neither and only shows the error toast.
        if (mLoginNumber.length() == LOGIN_IDENTITY_NUMBER && HAStringUtil.isIDCard(mLoginNumber)) {
            refreshIndicator.setVisibility(View.VISIBLE);
            // This fragment is passed both as caller and as listener, so the reply lands in
            // onHAHttpTaskCompleted; the indicator stays visible until a later step hides it.
            LoginAccountInfo.getInstance().loginForIdentityNumber(this, mLoginNumber, mLoginPassword, mUniversityId, this);
        } else if (mLoginNumber.length() == LOGIN_PHONE_NUMBER && HAStringUtil.isPhone(mLoginNumber)) {
            refreshIndicator.setVisibility(View.VISIBLE);
            LoginAccountInfo.getInstance().loginForPhone(this, mLoginNumber, mLoginPassword, mUniversityId, this);
        } else {
            Util.showToast(getActivity(), "手机号或身份证号输入有误", R.mipmap.icon_toast_error);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onHAHttpTaskCompleted(HAHttpTask task) {
        // Only a succeeded task with code 0 proceeds; a nonzero code toasts the server message,
        // and any other task status only hides the indicator.
        if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
            HttpResult httpResult = (HttpResult) task.result;
            if (httpResult.code == 0) {
                JSONObject studentJson = httpResult.data.optJSONObject("student");
                boolean isBindPhone = httpResult.data.optBoolean("bind"); //是否绑定手机号，true绑定，false未绑定
                // With a bound phone the indicator stays on until the RongCloud callback. Without
                // one, the indicator is hidden and the dialog decides what happens next.
                if (isBindPhone) {
                    mRongCloudConnectUtils.connect(studentJson.optString("rytoken")); //融云连接
                } else {
                    refreshIndicator.setVisibility(View.GONE);
                    showLoginHintDialog();
                }
                // The JPush alias is "student" plus the student id. University and bind flag are
                // saved on every code-0 reply, even before the connection succeeds.
                JPushInterface.setAlias(getActivity(), 0, "student" + studentJson.optString("id"));//极光推送 设置alias
                AccountUtils.saveLoginUniversityId(mUniversityId);
                AccountUtils.saveLoginUniversityName(mUniversityName);
                AccountUtils.saveIsBindPhone(isBindPhone);
            } else {
                refreshIndicator.setVisibility(View.GONE);
                Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                btLogin.setClickable(true);
            }
        } else {
            refreshIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * 展示选择手机号对话框
     */
    private void showLoginHintDialog() {
        // The dialog shows the phone held by the LoginAccountInfo singleton. Confirming binds that
        // phone for the stored userId, and the other choice opens BindPhoneNumberFragment instead.
        final LoginHintDialog loginHintDialog = new LoginHintDialog(getContext());
        loginHintDialog.setContent(LoginAccountInfo.getInstance().phone);
        loginHintDialog.setOnEnterListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshIndicator.setVisibility(View.VISIBLE);
                bindPhone(LoginAccountInfo.getInstance().userId, LoginAccountInfo.getInstance().phone);
                loginHintDialog.dismiss();
            }
        });
        loginHintDialog.setOnChangePhoneNumberListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(BindPhoneNumberFragment.newInstance());
                loginHintDialog.dismiss();
            }
        });
        loginHintDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent is ignored; otherwise the extras replace both the selected id and the
        // displayed name.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                mUniversityId = bundle.getString("university_id");
                mUniversityName = bundle.getString("university_name");
                tvUniversityName.setText(mUniversityName);
            }
        }
    }

    /**
     * 绑定手机号
     */
    private void bindPhone(String student_id, final String phone) {
        // The reply goes to the anonymous listener below, not to onHAHttpTaskCompleted. On code 0
        // with data, it records the phone, saves the account, marks it bound and connects
        // RongCloud with the new token.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/student/bind";
        task.request.params.put("student_id", student_id);
        task.request.params.put("phone", phone);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult httpResult = (HttpResult) task.result;
                    if (httpResult.code == 0) {
                        if (httpResult.data != null) {
                            LoginAccountInfo.getInstance().phone = phone;
                            LoginAccountInfo.getInstance().save();
                            AccountUtils.saveIsBindPhone(true);
                            JSONObject studentJson = httpResult.data.optJSONObject("student");
                            mRongCloudConnectUtils.connect(studentJson.optString("rytoken"));
                        }
                    } else {
                        refreshIndicator.setVisibility(View.GONE);
                        Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                    }
                } else if (task.status == HAHttpTask.HttpTaskStatusFailed) {
                    refreshIndicator.setVisibility(View.GONE);
                } else if (task.status == HAHttpTask.HttpTaskStatusCanceled) {
                    refreshIndicator.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void connectSucceed() {
        // Number and password are persisted only here, so a login whose connection fails keeps
        // whatever credentials were saved earlier.
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
        refreshIndicator.setVisibility(View.GONE);
        Util.showToast(getActivity(), "登录成功", R.mipmap.icon_toast_right);
        AccountUtils.saveLoginNumber(mLoginNumber);
        AccountUtils.saveLoginPassword(mLoginPassword);
    }

    @Override
    public void connectFailed() {
        // The indicator and toast updates are posted to the UI thread through
        // TraineeApplication.runOnUIThread.
        TraineeApplication.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                refreshIndicator.setVisibility(View.GONE);
                Util.showToast(getActivity(), "登录失败", R.mipmap.icon_toast_error);
            }
        });
        btLogin.setClickable(true);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (b) {//选中状态
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
