/*
 * Lets a logged-in user change their password. onCreateView inflates the layout, binds the views,
 * sets the title and back icon, and makes the fragment the listener for both show-password check
 * boxes. A confirm click runs checkData, which rejects empty fields with a toast. It then calls
 * modifyPassword, which sends the current user id and both passwords as uppercase SHA-1 hex. A
 * zero result code stores the new password through AccountUtils and pops the fragment; a back
 * click pops without sending anything.
 */
package com.jalnezo.trainee.Account;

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
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

public class ModifyPasswordFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.refresh_indicator)
    RefreshIndicator refreshIndicator;
    @Bind(R.id.titlebar_title)
    TextView tvTitle;
    @Bind(R.id.titlebar_left)
    ImageView ivTitleBarLeft;
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.cb_old_pwd_show_status)
    CheckBox cbOldPwdShowStatus;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.cb_new_pwd_show_status)
    CheckBox cbNewPwdShowStatus;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Takes no arguments, because the user id is read from LoginAccountInfo at submit time rather
     * than from a bundle.
     */
    public static ModifyPasswordFragment newInstance(){
        ModifyPasswordFragment fragment = new ModifyPasswordFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_password, container, false);
        // Binding has to come before initTitleBar and initView, which dereference the bound fields
        // and would otherwise throw a NullPointerException.
        ButterKnife.bind(this, view);
        initTitleBar();
        initView();
        return view;
    }

    private void initTitleBar(){
        tvTitle.setText(R.string.modify_password);
        ivTitleBarLeft.setImageResource(R.mipmap.back);
    }

    private void initView(){
        // One listener serves both boxes; onCheckedChanged tells them apart by comparing
        // instances.
        cbOldPwdShowStatus.setOnCheckedChangeListener(this);
        cbNewPwdShowStatus.setOnCheckedChangeListener(this);
    }

    @OnClick({R.id.bt_confirm, R.id.titlebar_left})
    public void onClick(View view){
        // Compares against the bound instances, so only the back icon and the confirm button do
        // anything; any other view is ignored.
        if(view.equals(ivTitleBarLeft)){
            popFragment();
        }
        else if(view.equals(btConfirm)){
            checkData();
        }
    }

    /**
     * The text is used untrimmed, so a password made only of spaces passes the emptiness checks
     * and is sent. The old field is checked first, so when both are empty only the old-password
     * toast appears.
     */
    private void checkData(){
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        if(TextUtils.isEmpty(oldPassword)){
            Util.showToast(getActivity(), "请输入旧密码！", R.mipmap.icon_toast_error);
            return;
        }
        if(TextUtils.isEmpty(newPassword)){
            Util.showToast(getActivity(), "请输入新密码！", R.mipmap.icon_toast_error);
            return;
        }
        if(!TextUtils.isEmpty(oldPassword) && !TextUtils.isEmpty(newPassword)){
            modifyPassword(LoginAccountInfo.getInstance().userId, oldPassword, newPassword);
        }
    }

    /**
     * newPassword is final because the completion callback saves it after a successful response.
     */
    private void modifyPassword(String studentId, String oldPassword, final String newPassword){
        HAHttpTask task = HttpRequest.makeTask(this);
        task.addFilter(refreshIndicator);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/student/changepasswd";
        task.request.params.put("student_id", studentId);
        // Both passwords are hashed with the same call and uppercased, so the server gets capital
        // hex digits whatever case hex_sha1 returns.
        task.request.params.put("oldpasswd", SHA1.hex_sha1(oldPassword).toUpperCase());
        task.request.params.put("newpasswd", SHA1.hex_sha1(newPassword).toUpperCase());
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {
            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // Only the succeeded, failed and canceled statuses are handled; any other status
                // leaves the screen unchanged.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded){
                    // The cast assumes tasks made by HttpRequest carry an HttpResult.
                    HttpResult result = (HttpResult) task.result;
                    // A code of 0 counts as success. The plain new password is stored, not its
                    // hash, and then the fragment closes.
                    if (result.code == 0){
                        Util.showToast(getActivity(), "修改成功", R.mipmap.icon_toast_right);
                        AccountUtils.saveLoginPassword(newPassword);
                        popFragment();
                    }
                    else {
                        // Any non-zero code shows the server's message and keeps the screen open,
                        // so the user can edit and resubmit.
                        Util.showToast(getActivity(), result.message, R.mipmap.icon_toast_error);
                    }
                }
                else if (task.status == HAHttpTask.HttpTaskStatusFailed){
                    Util.showToast(getActivity(), "", R.mipmap.icon_toast_error);
                }
                else if (task.status == HAHttpTask.HttpTaskStatusCanceled){
                    Util.showToast(getActivity(), "", R.mipmap.icon_toast_error);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means visible. HideReturnsTransformationMethod shows the characters, and
        // PasswordTransformationMethod masks them again when the box is unchecked.
        if(buttonView.equals(cbOldPwdShowStatus)){
            if(isChecked){
                etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else {
                etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
        else if(buttonView.equals(cbNewPwdShowStatus)){
            if(isChecked){
                etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else {
                etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }
}
