/*
 * Lets the logged-in user replace the phone number bound to the account: they enter the new
 * number, request an SMS verification code, then submit number, password and code. Clicks on the
 * back arrow, get-code and confirm buttons all arrive at onClick, which routes to checkData.
 * checkData validates the inputs and only then calls sendSms or modifyBindPhone, each of which
 * sends a GET request and handles the reply in a completion callback. A successful code request
 * starts myCountDownTimer, which keeps the get-code button locked until onCountDownFinish unlocks
 * it; a successful change stores the new number and closes the screen.
 */
package com.jalnezo.trainee.Mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.jalnezo.trainee.Utils.CountDownListener;
import com.jalnezo.trainee.Utils.MyCountDownTimer;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HAStringUtil;

/**
 * Implements CountDownListener so the timer can call back onCountDownFinish, and
 * OnCheckedChangeListener for the show-password checkbox.
 */
public class ModifyPhoneNumberFragment extends BaseFragment implements
        CountDownListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Filled by the generated view binder during onCreateView and nulled by its unbind, so these
     * are only usable while the view exists.
     */
    @Bind(R.id.titlebar_left) ImageView ivTitleBarLeft;
    @Bind(R.id.titlebar_title) TextView tvTitle;
    @Bind(R.id.refresh_indicator) RefreshIndicator refreshIndicator;
    @Bind(R.id.et_phone_number) EditText etPhoneNumber;
    @Bind(R.id.et_password) EditText etPassword;
    @Bind(R.id.cb_pwd_show_status) CheckBox cbPwdShowStatus;
    @Bind(R.id.et_verify) EditText etVerify;
    @Bind(R.id.bt_get_verify) Button btGetVerify;
    @Bind(R.id.bt_confirm) Button btConfirm;

    /**
     * Created in initView with this fragment as listener and the get-code button, started after a
     * code is sent, and cancelled in onDestroyView.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Action codes passed to checkData to choose which set of checks and which request to run.
     */
    private final int SEND_SMS = 0;
    private final int CONFIRM_MODIFY = 1;

    public static ModifyPhoneNumberFragment newInstance() {
        return new ModifyPhoneNumberFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_phone_number, container, false);
        // Binding must come before initTitleBar and initView, because both dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.phone_number_change);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.titlebar_left, R.id.bt_get_verify, R.id.bt_confirm})
    public void onClick(View view) {
        // Views are matched by identity with the bound fields, so branch order does not matter;
        // any other view is ignored.
        if (view.equals(ivTitleBarLeft)) {
            popFragment();
        } else if (view.equals(btGetVerify)) {
            checkData(SEND_SMS);
        } else if (view.equals(btConfirm)) {
            checkData(CONFIRM_MODIFY);
        }
    }

    private void checkData(int action) {
        String phoneNumber = etPhoneNumber.getText().toString();
        String password = etPassword.getText().toString();
        String verifyCode = etVerify.getText().toString();

        // Checked before either action: a number equal to the account's current phone is rejected,
        // so neither a code request nor a change request is sent for an unchanged number.
        if (phoneNumber.equals(LoginAccountInfo.getInstance().phone)) {
            Util.showToast(getActivity(), "请输入新手机号", R.mipmap.icon_toast_error);
            return;
        }

        switch (action) {
            case SEND_SMS:
                // Emptiness is checked first, then format via HAStringUtil.isPhone; only a
                // non-empty, well-formed number reaches sendSms.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Util.showToast(getActivity(), "手机号码不能为空！", R.mipmap.icon_toast_error);
                } else if (HAStringUtil.isPhone(phoneNumber)) {
                    sendSms(LoginAccountInfo.getInstance().userId, phoneNumber);
                } else {
                    Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                }
                break;
            case CONFIRM_MODIFY:
                // Fields are checked in the order phone, password, code, so the toast names the
                // first empty one; for example, an empty password together with an empty code
                // reports only the password.
                if (TextUtils.isEmpty(phoneNumber)) {
                    Util.showToast(getActivity(), "请输入新手机号！", R.mipmap.icon_toast_error);
                } else if (TextUtils.isEmpty(password)) {
                    Util.showToast(getActivity(), "请输入密码！", R.mipmap.icon_toast_error);
                } else if (TextUtils.isEmpty(verifyCode)) {
                    Util.showToast(getActivity(), "请输入验证码！", R.mipmap.icon_toast_error);
                } else if (TextUtils.isEmpty(phoneNumber)
                        || TextUtils.isEmpty(verifyCode)
                        || TextUtils.isEmpty(password)) {
                    Util.showToast(getActivity(), "手机号或验证码或密码不能为空", R.mipmap.icon_toast_error);
                } else if (HAStringUtil.isPhone(phoneNumber)) {
                    refreshIndicator.setVisibility(View.VISIBLE);
                    modifyBindPhone(
                            LoginAccountInfo.getInstance().userId
                            , phoneNumber
                            , verifyCode
                            , password);
                } else {
                    Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                }
                break;
        }
    }

    /**
     * 发送修改绑定验证码
     * @param phone 修改后手机号
     */
    private void sendSms(String userId, final String phone) {
        HAHttpTask haHttpTask = HttpRequest.makeTask(this);
        // The indicator is attached to the task as a filter; unlike the confirm path, this path
        // never sets its visibility directly.
        haHttpTask.addFilter(refreshIndicator);
        haHttpTask.request.url = "http://api.trainee-portal.example:8080/fieldwork/api/student/student/changenumreq";
        haHttpTask.request.params.put("student_id", userId);
        haHttpTask.request.params.put("phone", phone);
        haHttpTask.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(haHttpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask completedHAHttpTask) {
                // Only a succeeded task is handled here; failed or cancelled requests leave the
                // button and timer untouched, so the user can tap again.
                switch (completedHAHttpTask.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult httpResult = (HttpResult) completedHAHttpTask.result;
                        // Code 0 is treated as success; any other code shows the server's message
                        // and leaves the button enabled.
                        if (httpResult.code == 0) {
                            //发送验证码成功
                            btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D_50));
                            // Disabling clicks here and re-enabling them in onCountDownFinish
                            // keeps a second code from being requested while the countdown runs.
                            btGetVerify.setClickable(false);
                            myCountDownTimer.start();
                            Util.showToast(getActivity(), "验证码已发送", R.mipmap.icon_toast_right);
                        } else {
                            //发送验证码失败
                            Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 修改绑定手机号
     */
    private void modifyBindPhone(String userId, final String phone, String verifyCode, String password) {
        HAHttpTask haHttpTask = HttpRequest.makeTask(this);
        haHttpTask.addFilter(refreshIndicator);
        haHttpTask.request.url = "http://api.trainee-portal.example:8080/fieldwork/api/student/student/changenumvry";
        haHttpTask.request.params.put("student_id", userId);
        haHttpTask.request.params.put("phone", phone);
        haHttpTask.request.params.put("verify", verifyCode);
        // The password is never sent as typed: the server receives the SHA-1 hex digest of it,
        // uppercased, so any hex letters a–f are sent as A–F.
        haHttpTask.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
        haHttpTask.request.method = HAHttpTask.HttpMethodGet;

        HttpRequest.getInstance().execute(haHttpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask completedHAHttpTask) {
                switch (completedHAHttpTask.status) {
                    case HAHttpTask.HttpTaskStatusSucceeded:
                        HttpResult httpResult = (HttpResult) completedHAHttpTask.result;
                        if (httpResult.code == 0) {
                            AccountUtils.saveLoginNumber(phone);
                            //更改手机号成功
                            popFragment();
                            Util.showToast(getActivity(), "修改成功", R.mipmap.icon_toast_right);
                        } else {
                            //更改手机号失败
                            refreshIndicator.setVisibility(View.GONE);
                            Util.showToast(getActivity(), httpResult.message, R.mipmap.icon_toast_error);
                        }
                        break;
                    // Failed and cancelled requests only hide the indicator shown in checkData; no
                    // message is shown to the user.
                    case HAHttpTask.HttpTaskStatusFailed:
                        refreshIndicator.setVisibility(View.GONE);
                        break;
                    case HAHttpTask.HttpTaskStatusCanceled:
                        refreshIndicator.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void onCountDownFinish() {
        // Restores the normal colour and re-enables the button that sendSms dimmed and locked.
        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
        btGetVerify.setClickable(true);
        // The timer is rebuilt only when the field is null; otherwise the same instance is started
        // again by the next successful code request.
        if (myCountDownTimer == null) {
            myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as plain text; unchecked masks it again.
        if (isChecked) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling when the view is torn down keeps a running countdown from later calling
        // onCountDownFinish, which touches btGetVerify.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }
}
