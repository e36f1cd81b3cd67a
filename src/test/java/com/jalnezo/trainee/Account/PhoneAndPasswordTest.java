/*
 * Tests what follows a login for a student whose phone is not confirmed, along with the
 * forgot-password and agreement screens. WelcomeAndLoginActivity shows all of these as fragments,
 * which shown() finds by visibility. The tests reuse LoginTest's openLogin, chooseSchool and
 * typeLogin, then check both the screen and server.store: the bound phone, the hashed password and
 * pending verification codes.
 */
package com.jalnezo.trainee.Account;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.CustomerViews.LoginHintDialog;
import com.jalnezo.trainee.Utils.AccountUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.jalnezo.trainee.Account.LoginTest.chooseSchool;
import static com.jalnezo.trainee.Account.LoginTest.openLogin;
import static com.jalnezo.trainee.Account.LoginTest.typeLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PhoneAndPasswordTest extends AppTestBase {

    /**
     * Returns the first visible fragment in the manager's order, or null if none is visible; the
     * tests expect just one visible screen at a time.
     */
    private static Fragment shown(WelcomeAndLoginActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** Logs the student without a confirmed phone in; the app asks about the phone on file. */
    private static LoginHintDialog loginUnbound(WelcomeAndLoginActivity activity) throws Exception {
        // The number 13800138001 belongs to student 20002, who has no confirmed phone. The login
        // therefore stops at LoginHintDialog, which shows the phone on file, and the account stays
        // logged out until the dialog is answered.
        chooseSchool(activity, 0);
        typeLogin(activity, "13800138001", "123456");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoginHintDialog);
        LoginHintDialog dialog = (LoginHintDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("13800138001", dialog.getContent());
        assertFalse(LoginAccountInfo.getInstance().isLogin());
        return dialog;
    }

    /**
     * Sets all three fields every time; callers pass "" for the fields a step leaves empty.
     */
    private static void type(Fragment f, String phone, String verify, String password) {
        ((EditText) f.getView().findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) f.getView().findViewById(R.id.et_verify)).setText(verify);
        ((EditText) f.getView().findViewById(R.id.et_password)).setText(password);
    }

    private void opensMain(WelcomeAndLoginActivity activity) throws Exception {
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(LoginAccountInfo.getInstance().isLogin());
    }

    /**
     * Looks the record up anew on each call, so assertions see what the server changed during the
     * test.
     */
    private JSONObject student() {
        return server.store.find("students", "id", 20002);
    }

    @Test
    public void confirmPhoneOnFile() throws Exception {
        WelcomeAndLoginActivity activity = openLogin();
        // Entering with the phone on file makes the server set bind to true on the student record.
        click(loginUnbound(activity).findViewById(R.id.bt_enter));
        opensMain(activity);
        assertEquals("登录成功", latestToast());
        assertTrue(student().getBoolean("bind"));
    }

    @Test
    public void bindAnotherPhoneWithCode() throws Exception {
        WelcomeAndLoginActivity activity = openLogin();
        click(loginUnbound(activity).findViewById(R.id.bt_change_phone_number));
        Fragment bind = shown(activity);
        assertTrue(bind instanceof BindPhoneNumberFragment);

        // Validation runs in this order: empty phone, then bad format ("1390000" has seven
        // digits), then, on confirm, any empty field, all checked locally before any request.
        click(bind.getView().findViewById(R.id.bt_get_verify));
        assertEquals("手机号码不能为空！", latestToast());
        type(bind, "1390000", "", "");
        click(bind.getView().findViewById(R.id.bt_get_verify));
        assertEquals("手机号格式不正确！", latestToast());
        click(bind.getView().findViewById(R.id.bt_confirm));
        assertEquals("手机号或验证码或密码不能为空", latestToast());

        // This number already belongs to seed student 20001, so the server refuses to send a code.
        type(bind, "13800138000", "", "");
        click(bind.getView().findViewById(R.id.bt_get_verify));
        waitForToast("该手机号已被其他账号使用");

        type(bind, "13900139009", "", "");
        TextView getCode = (TextView) bind.getView().findViewById(R.id.bt_get_verify);
        click(getCode);
        waitForToast("验证码已发送");
        // Once a code is sent, the button turns into a 60-second countdown label.
        assertEquals("60秒后重新获取", getCode.getText().toString());
        // Reads the code the server issued for the "bind" purpose on this phone, so the test can
        // type it.
        String code = server.store.pendingCode("bind", "13900139009");
        type(bind, "13900139009", code, "654321");
        click(bind.getView().findViewById(R.id.bt_confirm));
        opensMain(activity);
        assertEquals("13900139009", student().getString("phone"));
        // The server keeps the password as upper-case hex SHA-1, and the app remembers the new
        // phone as its login number.
        assertEquals(SHA1.hex_sha1("654321").toUpperCase(), student().getString("passwd"));
        assertEquals("13900139009", AccountUtils.getLoginNumber());
    }

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        WelcomeAndLoginActivity activity = openLogin();
        chooseSchool(activity, 0);
        click(activity, R.id.tv_forget_password);
        Fragment forget = shown(activity);
        assertTrue(forget instanceof ForgetPasswordFragment);
        assertEquals("忘记密码", ((TextView) forget.getView().findViewById(R.id.titlebar_title)).getText().toString());
        // The forgot-password screen has its own school row and refuses to send a code until a
        // school is chosen there, so chooseSchool gets the fragment's view as its root.
        click(forget.getView().findViewById(R.id.bt_get_verify));
        assertEquals("请选择学校", latestToast());

        chooseSchool(activity, forget.getView(), 0);
        type(forget, "13800138000", "", "");
        click(forget.getView().findViewById(R.id.bt_get_verify));
        waitForToast("验证码已发送");
        String code = server.store.pendingCode("reset", "13800138000");
        // "12345" is a wrong code and must fail without using up the right one. After success the
        // pending code is gone, so it cannot be used twice, and the screen returns to
        // LoginFragment.
        type(forget, "13800138000", "12345", "654321");
        click(forget.getView().findViewById(R.id.bt_confirm));
        waitForToast("验证码错误或已失效");
        type(forget, "13800138000", code, "654321");
        click(forget.getView().findViewById(R.id.bt_confirm));
        waitForToast("修改成功");
        assertNull(server.store.pendingCode("reset", "13800138000"));
        assertTrue(shown(activity) instanceof LoginFragment);

        // The old password now fails and the new one opens the home screen.
        typeLogin(activity, "13800138000", "123456");
        waitForToast("账号或密码错误");
        typeLogin(activity, "13800138000", "654321");
        opensMain(activity);
    }

    @Test
    public void agreementShowsItsText() {
        WelcomeAndLoginActivity activity = openLogin();
        click(activity, R.id.ll_agreement);
        Fragment terms = shown(activity);
        assertTrue(terms instanceof TermsServiceFragment);
        assertEquals("用户协议", ((TextView) terms.getView().findViewById(R.id.titlebar_title)).getText().toString());
        assertEquals(activity.getString(R.string.terms_service_content),
                ((TextView) terms.getView().findViewById(R.id.tv_content)).getText().toString());
        // The title bar's left button returns to the login fragment.
        click(terms.getView().findViewById(R.id.titlebar_left));
        assertTrue(shown(activity) instanceof LoginFragment);
    }
}
