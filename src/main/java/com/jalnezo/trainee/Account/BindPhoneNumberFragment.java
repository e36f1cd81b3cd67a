/*
 * Lets a logged-in student bind a phone number to their account. One button asks the server to
 * text a verification code, and the other sends the phone, code and password. checkData validates
 * the input, then sendSms or bindPhone sends a GET request through the shared HttpRequest
 * executor. When binding succeeds, the account and login details are saved and a RongCloud
 * connection is opened with the returned token. connectSucceed then opens MainActivity, while
 * connectFailed only hides the indicator. A countdown timer keeps the code button disabled until
 * onCountDownFinish runs.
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
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.RongCloud.RongCloudConnectUtils;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.jalnezo.trainee.Utils.CountDownListener;
import com.jalnezo.trainee.Utils.MyCountDownTimer;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAUtil.HAStringUtil;

import org.json.JSONObject;

public class BindPhoneNumberFragment extends BaseFragment implements HAHttpTaskExecutor.HAHttpTaskCompletedListener, CountDownListener, RongCloudConnectUtils.Callback, CompoundButton.OnCheckedChangeListener {

  @Bind(R.id.refresh_indicator)
  RefreshIndicator refreshIndicator;
  @Bind(R.id.bt_get_verify)
  Button btGetVerify;
  @Bind(R.id.et_phone_number)
  EditText etPhoneNumber;
  @Bind(R.id.et_verify)
  EditText etVerify;
  @Bind(R.id.et_password)
  EditText etPassword;
  @Bind(R.id.cb_pwd_show_status)
  CheckBox cbPwdShowStatus;
  @Bind(R.id.bt_confirm)
  Button btConfirm;

  private MyCountDownTimer myCountDownTimer;  // 计时器
  /**
   * These values must stay 0 and 1, because checkData's switch matches the literal cases 0 and 1.
   */
  private int SEND_SMS = 0;
  private int BIND_PHONE = 1;

  private RongCloudConnectUtils mRongCloudConnectUtils;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The fragment is the callback for this helper, so the result of connect arrives in
    // connectSucceed or connectFailed.
    mRongCloudConnectUtils = new RongCloudConnectUtils(getActivity(), this);
    super.onCreate(savedInstanceState);
  }

  public static BindPhoneNumberFragment newInstance() {
    BindPhoneNumberFragment fragment = new BindPhoneNumberFragment();
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_bind_phone_number, container, false);
    // Binding has to come before initView, which uses btGetVerify and cbPwdShowStatus.
    ButterKnife.bind(this, rootView);
    initView();

    return rootView;
  }

  private void initTitleBar() {

  }

  private void initView() {
    // The fragment is passed as the CountDownListener, so the end of the countdown calls
    // onCountDownFinish.
    myCountDownTimer = MyCountDownTimer.newInstance(BindPhoneNumberFragment.this, btGetVerify);
    cbPwdShowStatus.setOnCheckedChangeListener(this);
  }

  @OnClick({R.id.bt_get_verify, R.id.bt_confirm})
  public void onClick(View v) {
    // equals compares the clicked view with the bound button objects, not their ids.
    if (v.equals(btGetVerify)) {
      checkData(SEND_SMS);
    } else if (v.equals(btConfirm)) {
      checkData(BIND_PHONE);
    }
  }

  /**
   * Sending a code needs only the phone number. An empty number shows one toast, and a number that
   * fails isPhone shows the format toast. Binding needs all three fields non-empty and a valid
   * phone. Example: phone filled, code empty, password filled gives the "cannot be empty" toast
   * and sends nothing.
   */
  private void checkData(int type) {
    String phoneNumber = etPhoneNumber.getText().toString();
    String verify = etVerify.getText().toString();
    String password = etPassword.getText().toString();
    switch (type) {
      case 0: // send_sms
        if (TextUtils.isEmpty(phoneNumber)) {
          Util.showToast(getActivity(), "手机号码不能为空！", R.mipmap.icon_toast_error);
          return;
        }

        if (HAStringUtil.isPhone(phoneNumber)) {
          sendSms(LoginAccountInfo.getInstance().userId, phoneNumber);
        } else {
          Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
          return;
        }
        break;
      case 1: // bind_phone
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(verify) || TextUtils.isEmpty(password)) {
          Util.showToast(getActivity(), "手机号或验证码或密码不能为空", R.mipmap.icon_toast_error);
          return;
        }

        if (HAStringUtil.isPhone(phoneNumber)) {
          // The indicator is shown before the request. bindPhone hides it on every failure path,
          // and the connect callbacks hide it on success.
          refreshIndicator.setVisibility(View.VISIBLE);
          bindPhone(LoginAccountInfo.getInstance().userId, phoneNumber, verify, password);
        } else {
          Util.showToast(getActivity(), "手机号格式不正确！", R.mipmap.icon_toast_error);
          return;
        }
        break;
    }
  }

  // 发送验证码
  private void sendSms(final String userId, String phone) {
    HAHttpTask httpTask = HttpRequest.makeTask(this);

    // The indicator is attached to the SMS request as a filter, while bindPhone sets its
    // visibility by hand instead.
    httpTask.addFilter(refreshIndicator);
    httpTask.request.url = "http://api.practice-portal.example:8080/fieldwork/api/student/student/bindreq";
    httpTask.request.params.put("student_id", userId);
    httpTask.request.params.put("phone", phone);
    httpTask.request.method = HAHttpTask.HttpMethodGet;

    HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
      @Override
      public void onHAHttpTaskCompleted(HAHttpTask task) {
        // Only a succeeded task with code 0 disables the button and starts the countdown; any
        // other outcome leaves the button clickable for another try.
        if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
          HttpResult result = (HttpResult) task.result;
          if (result.code == 0) {
            btGetVerify.setClickable(false);
            btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D_50));
            myCountDownTimer.start();
            Util.showToast(getActivity(), "验证码已发送", R.mipmap.icon_toast_right);
          } else {
            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
          }
        }
      }
    });
  }

  /**
   * 绑定手机的接口
   *
   * @param userId   用户id
   * @param phone    手机号
   * @param verify   短信验证码
   * @param password 密码
   */

  private void bindPhone(final String userId, final String phone, String verify, final String password) {

    HAHttpTask httpTask = HttpRequest.makeTask(this);

    httpTask.request.url = "http://api.practice-portal.example:8080/fieldwork/api/student/student/bindverfy";
    httpTask.request.params.put("student_id", userId);
    httpTask.request.params.put("phone", phone);
    httpTask.request.params.put("verify", verify);
    // The password is sent as its SHA-1 hex digest in upper case (40 characters), not as typed.
    httpTask.request.params.put("passwd", SHA1.hex_sha1(password).toUpperCase());
    httpTask.request.method = HAHttpTask.HttpMethodGet;

    HttpRequest.getInstance().execute(httpTask, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
      @Override
      public void onHAHttpTaskCompleted(HAHttpTask task) {
        if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
          HttpResult result = (HttpResult) task.result;
          if (result.code == 0) {
            // The bound phone and credentials are stored before the RongCloud connect starts, so
            // they stay saved even if the connect later fails.
            LoginAccountInfo.getInstance().phone = phone;
            // save
            LoginAccountInfo.getInstance().save();
            AccountUtils.saveIsBindPhone(true);
            AccountUtils.saveLoginNumber(phone);
            AccountUtils.saveLoginPassword(password);
            // The RongCloud token is read from the student object inside the result data.
            JSONObject data = result.data.optJSONObject("student");
            mRongCloudConnectUtils.connect(data.optString("rytoken"));
          } else {

            // A server error code, a failed task and a canceled task all hide the indicator; only
            // the error code also shows the server's message.
            refreshIndicator.setVisibility(View.GONE);
            Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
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
  public void onHAHttpTaskCompleted(HAHttpTask task) {

  }

  /*
   * 验证码倒计时结束时调用
   */
  @Override
  public void onCountDownFinish() {
    // Undoes the dimmed color and disabled state that a successful sendSms set.
    btGetVerify.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue_1D));
    btGetVerify.setClickable(true);
    // Creates a new timer only if none exists, so the next sendSms has one to start.
    if (myCountDownTimer == null) {
      myCountDownTimer = MyCountDownTimer.newInstance(BindPhoneNumberFragment.this, btGetVerify);
    }
  }

  @Override
  public void connectSucceed() {
    refreshIndicator.setVisibility(View.GONE);

    Intent intent = new Intent(getActivity(), MainActivity.class);
    startActivity(intent);
    // Closes the host activity as well, so back from MainActivity does not return to this form.
    getActivity().finish();
  }

  @Override
  public void connectFailed() {
    refreshIndicator.setVisibility(View.GONE);
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checked shows the password as plain text; unchecked masks it again.
    if (isChecked) {
      //如果选中，显示密码
      etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    } else {
      //否则隐藏密码
      etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Stopping the timer here keeps it from driving btGetVerify after the fragment's view is gone.
    if (myCountDownTimer != null) {
      myCountDownTimer.cancel();
    }
  }
}
