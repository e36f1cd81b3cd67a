/*
 * Lets a student reset a forgotten password by picking a school, requesting an SMS code for a
 * phone number, and then submitting that code with a new password. Clicks from the back icon, the
 * get-code button, the confirm button and the school row all reach onClick. onClick routes the two
 * server actions through checkData, which validates input before calling sendSms or confirmModify.
 * Each of those issues an HTTP GET and handles the outcome in a completion callback.
 * mUniversityId, filled by onActivityResult, is required by both requests, and the countdown timer
 * created in initView gates the get-code button between sends.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnezo.hacommon.BaseClass.BaseFragment;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.CustomerViews.RefreshIndicator;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.CountDownListener;
import com.jalnezo.trainee.Utils.MyCountDownTimer;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HAStringUtil;

/**
 * 忘记密码界面
 */
public class ForgetPasswordFragment extends BaseFragment implements CountDownListener,CompoundButton.OnCheckedChangeListener{
    /**
     * Besides being shown before the confirm request, this indicator is added as a filter on every
     * HTTP task the fragment builds.
     */
    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber; // 用户手机号输入
    @Bind(R.id.et_verify)
    EditText etVerify;      // 验证码输入
    @Bind(R.id.bt_get_verify)
    Button btGetVerify;     // 获取验证码按钮
    @Bind(R.id.et_password)
    EditText etPassword;    // 密码输入
    @Bind(R.id.cb_pwd_show_status)
    CheckBox cbPwdShowStatus;// 密碼顯示狀態控制復選框
    @Bind(R.id.bt_confirm)
    Button btConfirm;       // 确认修改密码按钮
    @Bind(R.id.ll_choose_university)
    LinearLayout llChooseUniversity;
    @Bind(R.id.tv_university_name)
    TextView tvUniversityName;

    // 发送验证码任务标识
    private final int SEND_SMS=0;
    // 确认修改密码任务标识
    private final int CONFIRM_MODIFY=1;
    // 选择学校的请求码及返回码
    public static final int RESULT_OK = 0;
    // 倒计时工具
    private MyCountDownTimer myCountDownTimer;

    /**
     * Stays empty until a school is chosen, and checkData treats empty as not selected for both
     * requests.
     */
    private String mUniversityId = "";
    /**
     * Only displayed in tvUniversityName; it is not sent to the server.
     */
    private String mUniversityName = "";

    public static ForgetPasswordFragment newInstance(){
        return new ForgetPasswordFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_forget_password, container, false);
        // Binding must happen before initTitleBar and initView, because both dereference the bound
        // fields, which would otherwise be null.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar() {
        tvTitle.setText(R.string.forget_password);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView() {
        // The timer receives this fragment as its CountDownListener, along with the button it
        // drives.
        myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        // The fragment itself handles the show-password checkbox in onCheckedChanged.
        cbPwdShowStatus.setOnCheckedChangeListener(this);
    }

    /**
     * Views are compared by identity with the bound fields, so a click from any other view does
     * nothing.
     */
    @OnClick({R.id.titlebar_left,R.id.bt_get_verify,R.id.bt_confirm, R.id.ll_choose_university})
    public void onClick(View v){
        if(v.equals(ivTitleBarLeft)){
            popFragment();
        }else if(v.equals(btGetVerify)){
            checkData(SEND_SMS);
        }else if(v.equals(btConfirm)){
            checkData(CONFIRM_MODIFY);
        }else if(v.equals(llChooseUniversity)){
            Intent intent = new Intent();
            intent.setClass(getActivity(), SelectUniversityActivity.class);

            // The constant 0 named RESULT_OK doubles as the request code. onActivityResult
            // compares the result code, not the request code, against it.
            startActivityForResult(intent, RESULT_OK);
            // Replaces the default transition with a slide-in from the left and no exit animation.
            getActivity().overridePendingTransition(R.anim.slide_in_left, 0);
        }

    }

    /**
     * 检查数据的合法性
     * @param type 检查那一项是否合法
     */
    private void checkData(int type){
        // All three fields are read up front, though the SEND_SMS case uses only the phone.
        String phoneNumber = etPhoneNumber.getText().toString();
        String verify = etVerify.getText().toString();
        String password = etPassword.getText().toString();
        switch (type){
            case SEND_SMS:
                // The school is checked first, so with neither a school nor a phone the user sees
                // only the school prompt.
                if (TextUtils.isEmpty(mUniversityId)){
                    Util.showToast(getActivity(), "请选择学校", R.mipmap.icon_toast_error);
                    return;
                }
                if(TextUtils.isEmpty(phoneNumber)){
                    Util.showToast(getActivity(), "手机号码不能为空！", R.mipmap.icon_toast_error);
                    return;
                }
                // HAStringUtil.isPhone decides which formats are accepted; only a passing number
                // leads to a request.
                if(HAStringUtil.isPhone(phoneNumber)){
                    sendSms(phoneNumber, mUniversityId);
                }else{
                    Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                    return;
                }
                break;
            case CONFIRM_MODIFY:
                if (TextUtils.isEmpty(mUniversityId)){
                    Util.showToast(getActivity(), "请选择学校", R.mipmap.icon_toast_error);
                    return;
                }
                // Any single empty field blocks submission with one combined message.
                if(TextUtils.isEmpty(phoneNumber)||TextUtils.isEmpty(verify)||TextUtils.isEmpty(password)){
                    Util.showToast(getActivity(), "手机号或验证码或密码不能为空", R.mipmap.icon_toast_error);
                    return;
                }
                if(HAStringUtil.isPhone(phoneNumber)){
                    // The spinner is shown and confirm is disabled before sending. Every callback
                    // branch except a code-0 success re-enables the button.
                    refreshIndicator.setVisibility(View.VISIBLE);
                    btConfirm.setClickable(false);
                    confirmModify(phoneNumber,verify,password, mUniversityId);
                }else{
                    Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
                    return;
                }
                break;
        }
    }

    /**
     * 向服务器发送短信
     * @param phoneNumber 手机号
     */
    private void sendSms(String phoneNumber, String universityId){
        // makeTask creates the task for this fragment, and the refresh indicator is added to it as
        // a filter.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/student/smsreq";
        task.request.params.put("univ_id", universityId);
        task.request.params.put("phone",phoneNumber);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask mTask) {
                // Only a succeeded task with code 0 counts as sent. A non-zero code shows the
                // server's message, while failed or canceled tasks change nothing on screen.
                if(mTask.status == HAHttpTask.HttpTaskStatusSucceeded){
                    HttpResult result = (HttpResult) mTask.result;
                    if(result.code==0){
                        // Dims the button, blocks further clicks and starts the timer.
                        // onCountDownFinish later restores the colour and clickability.
                        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D_50));
                        btGetVerify.setClickable(false);
                        myCountDownTimer.start();
                        Util.showToast(getActivity(),"验证码已发送",R.mipmap.icon_toast_right);
                    } else {
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }else if (mTask.status == HAHttpTask.HttpTaskStatusFailed) {

                }else if(mTask.status == HAHttpTask.HttpTaskStatusCanceled){

                }
            }
        });
    }

    /**
     * 发送验证码和修改后的密码给服务器进行验证
     * @param phone 手机号码
     * @param verify 验证码
     * @param password 新密码
     */
    private void confirmModify(String phone, String verify, String password, String universityId){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/student/smsverfy";
        task.request.params.put("phone",phone);
        task.request.params.put("verify",verify);
        // The password is sent as its SHA1 hex digest in upper case rather than as typed, so
        // lowercase hex letters such as a-f become A-F.
        task.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
        task.request.params.put("univ_id", universityId);
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask mTask) {
                if (mTask.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) mTask.result;
                    // On success the screen pops back, so the confirm button is left unclickable.
                    if(result.code == 0) {
                        Util.showToast(getActivity(),"修改成功",R.mipmap.icon_toast_right);
                        popFragment();
                    } else {
                        btConfirm.setClickable(true);
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }else if(mTask.status == HAHttpTask.HttpTaskStatusFailed) {
                    btConfirm.setClickable(true);
                }else if (mTask.status == HAHttpTask.HttpTaskStatusCanceled){
                    btConfirm.setClickable(true);
                }
            }
        });
    }

    /**
     * 倒计时完成的监听接口
     */
    @Override
    public void onCountDownFinish() {
        // Undoes what sendSms set on success: the dimmed colour and the disabled state.
        btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
        btGetVerify.setClickable(true);
        // Recreates the timer only when it is missing. initView normally sets it, so this guards
        // against a null on the next start.
        if(myCountDownTimer==null){
            myCountDownTimer = MyCountDownTimer.newInstance(this, btGetVerify);
        }
    }

    /**
     * requestCode is not checked, so any result whose code equals 0 and carries non-null data
     * updates the school.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null){
            // Reads extras under university_id and university_name. A missing id makes getString
            // return null, and TextUtils.isEmpty still treats that as no school selected.
            Bundle bundle = data.getExtras();
            mUniversityId = bundle.getString("university_id");
            mUniversityName = bundle.getString("university_name");

            tvUniversityName.setText(mUniversityName);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // When b is true the password shows as plain text; when false it is masked again.
        if(b){
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any running countdown along with the view; the null check covers a timer that
        // was never created.
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
    }
}
