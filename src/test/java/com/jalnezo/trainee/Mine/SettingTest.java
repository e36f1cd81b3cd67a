/*
 * Drives the settings screens reached from the Mine tab and checks each action twice: on screen,
 * through toasts, dialog titles and the fragment shown afterwards, and in the server's store,
 * through the saved records. Each test calls openMine and then openSetting to reach its
 * sub-screen. It types into fields and clicks, and waits for the toast of each request before
 * reading the store. Checks that need no request read latestToast at once. Student 20001 is the
 * logged-in account whose password, phone and feedback the tests read back.
 */
package com.jalnezo.trainee.Mine;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.SHA1;
import com.jalnezo.trainee.Account.LoginTest;
import com.jalnezo.trainee.Account.ModifyPasswordFragment;
import com.jalnezo.trainee.Account.WelcomeActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.midera.HAHttpRequest.HAHttpTask;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends MineScreens {

    /**
     * Reads student 20001's record from the server's store; the tests call it after a change, so
     * the assertion sees what the screen's request saved.
     */
    private JSONObject student() {
        return server.store.find("students", "id", 20001);
    }

    /**
     * Logs in by phone through LoginAccountInfo, without the UI, and returns the HttpResult code.
     * The callback puts the finished task into a one-element array because a lambda can only
     * capture effectively final locals, and waitFor polls until it is set.
     */
    private int login(String password) throws Exception {
        final HAHttpTask[] done = {null};
        LoginAccountInfo.getInstance().loginForPhone(this, "13800138000", password, "1001", task -> done[0] = task);
        waitFor(() -> done[0] != null);
        return ((HttpResult) done[0].result).code;
    }

    @Test
    public void changePassword() throws Exception {
        openMine();
        openSetting(R.id.rl_modify_password);
        assertTrue(shown() instanceof ModifyPasswordFragment);
        // Confirming with empty fields is refused on the device, so the toast is read at once
        // rather than waited for.
        click(view(R.id.bt_confirm));
        assertEquals("请输入旧密码！", latestToast());
        type(R.id.et_old_password, "111111");
        type(R.id.et_new_password, "654321");
        click(view(R.id.bt_confirm));
        // The wrong old password is refused by the server; the new-password field keeps "654321"
        // for the next confirm.
        waitForToast("原密码错误");
        type(R.id.et_old_password, "123456");
        click(view(R.id.bt_confirm));
        waitForToast("修改成功");
        assertTrue(shown() instanceof SettingFragment);
        // The store holds the password as the upper-case SHA-1 hex of the plain text, so the
        // expected value is built the same way.
        assertEquals(SHA1.hex_sha1("654321").toUpperCase(), student().getString("passwd"));
        // Logging in with both passwords shows that the server accepts the new one (code 0) and
        // refuses the old one (code 1).
        assertEquals(0, login("654321"));
        assertEquals(1, login("123456"));
    }

    @Test
    public void changePhoneWithCodeFromServerLog() throws Exception {
        openMine();
        openSetting(R.id.rl_modify_phone_number);
        assertTrue(shown() instanceof ModifyPhoneNumberFragment);
        type(R.id.et_phone_number, "13800138000");
        // 13800138000 is the number login() uses, the account's current phone, so asking for a
        // code for it is refused on the device.
        click(view(R.id.bt_get_verify));
        assertEquals("请输入新手机号", latestToast());
        type(R.id.et_phone_number, "13800138001");
        click(view(R.id.bt_get_verify));
        waitForToast("该手机号已被绑定");
        type(R.id.et_phone_number, "13911112222");
        click(view(R.id.bt_get_verify));
        waitForToast("验证码已发送");
        // Reads the code the server recorded for the "changenum" purpose and this number, in place
        // of the message a user would receive.
        String code = server.store.pendingCode("changenum", "13911112222");
        type(R.id.et_password, "123456");
        // Builds a wrong code that always differs from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(R.id.et_verify, code.equals("000000") ? "111111" : "000000");
        click(view(R.id.bt_confirm));
        waitForToast("验证码错误或已失效");
        type(R.id.et_verify, code);
        click(view(R.id.bt_confirm));
        waitForToast("修改成功");
        assertEquals("13911112222", student().getString("phone"));
        // The new number must also become the locally stored login number, not only the server's
        // record.
        assertEquals("13911112222", AccountUtils.getLoginNumber());
        assertTrue(shown() instanceof SettingFragment);
    }

    @Test
    public void feedbackWithPhotoIsStored() throws Exception {
        openMine();
        openSetting(R.id.rl_feedback);
        assertTrue(shown() instanceof FeedBackFragment);
        click(view(R.id.bt_submit));
        assertEquals("请填写您的问题或输入您的宝贵意见", latestToast());

        final GridView grid = (GridView) view(R.id.edit_list_view);
        // Tapping grid item 0 starts the picker for a result; the test answers with result code -1
        // (Activity.RESULT_OK) and the chosen path under "select_result".
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        File photo = cameraPhoto("photo.jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        shadowOf(main).receiveResult(picker, -1, new Intent().putStringArrayListExtra("select_result", picked));
        // The grid reaches 2 items once the picked photo is added.
        waitFor(() -> grid.getAdapter().getCount() == 2);

        type(R.id.et_content, "签到定位不准");
        click(view(R.id.bt_submit));
        waitForToast("反馈成功");
        JSONObject feedback = server.store.list("feedbacks").getJSONObject(0);
        assertEquals("签到定位不准", feedback.getString("content"));
        assertEquals(20001, feedback.getInt("student_id"));
        // The saved URL must start with the server's file base, which shows the photo was uploaded
        // and its address stored with the feedback.
        assertTrue(feedback.getString("urls").startsWith(stubserver.StubServer.FILE_BASE));
        assertTrue(shown() instanceof SettingFragment);
    }

    @Test
    public void versionCacheAndAbout() throws Exception {
        openMine();
        openSetting(R.id.rl_check_new_version);
        // The check is a request, so the test waits for the update AlertDialog rather than reading
        // the latest dialog at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("版本更新", dialogText(update, android.support.v7.appcompat.R.id.alertTitle));
        update.dismiss();
        // Setting sysversion's version_code to 380 in the store makes the second check show the
        // up-to-date dialog instead.
        server.store.db.getJSONObject("sysversion").put("version_code", 380);
        click(view(R.id.rl_check_new_version));
        // Waits for a dialog other than the dismissed update dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != update);
        assertEquals("已经是最新版本啦", dialogText(ShadowDialog.getLatestDialog(), R.id.tv_title));
        press(R.id.bt_positive);

        // Writes 4096 zero bytes into the cache directory so the clear has something to delete;
        // afterwards the file must be gone and the size label must read "0K".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        click(view(R.id.rl_clear_cache));
        assertEquals("确定清除缓存?", dialogText(ShadowDialog.getLatestDialog(), R.id.tv_title));
        press(R.id.bt_positive);
        assertFalse(cached.exists());
        assertEquals("0K", text(R.id.tv_cache_size));

        click(view(R.id.rl_about_us));
        assertTrue(shown() instanceof AboutUsFragment);
        assertEquals("V" + AppConst.VERSION_NAME, text(R.id.tv_version));
    }

    @Test
    public void logOutLeadsToLoginAndBackToMain() throws Exception {
        openMine();
        // Opens settings from the title bar's right text instead of through openSetting.
        click(view(R.id.titlebar_right_text));
        click(view(R.id.bt_log_out));
        assertEquals("确定退出登录?", dialogText(ShadowDialog.getLatestDialog(), R.id.tv_title));
        press(R.id.bt_positive);
        // Confirming finishes the main activity, starts WelcomeActivity, clears the login state
        // and resets the "alias" entry in the "jpush" preferences to an empty string.
        assertTrue(main.isFinishing());
        Intent welcome = nextStarted(main);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertFalse(LoginAccountInfo.getInstance().isLogin());
        assertEquals("", main.getSharedPreferences("jpush", 0).getString("alias", null));
        // Continues from the started intent through LoginTest's welcome, login and main flow, to
        // show that the user can log back in.
        LoginTest.welcomeLeadsToLoginThenMain(welcome);
    }
}
