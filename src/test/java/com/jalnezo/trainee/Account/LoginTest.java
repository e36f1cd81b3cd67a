/*
 * Drives the login flow of WelcomeAndLoginActivity under Robolectric: it opens the screen, picks a
 * school by returning SelectUniversityActivity's result by hand, types credentials and waits for
 * the HTTP answers of the server that AppTestBase seeds before each test. The static helpers
 * openLogin, chooseSchool, typeLogin and welcomeLeadsToLoginThenMain are also imported by other
 * tests, and they build on one another in that order. The tests cover phone and ID-card logins, a
 * server-side password error, local input checks, a 401 answer that logs out back to the welcome
 * screen, and the version-update dialog with its ignore and download choices.
 */
package com.jalnezo.trainee.Account;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.midera.HAHttpRequest.HAHttpTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    /** A later start: the splash, then the login screen. */
    static WelcomeAndLoginActivity openLogin() {
        // Set before the activity is built, so that its setup already sees a later start.
        AccountUtils.setIsFirst(false);
        WelcomeAndLoginActivity activity = Robolectric.buildActivity(WelcomeAndLoginActivity.class).setup().get();
        // Moves the main looper one second ahead so the splash delay passes before the caller
        // reads the screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Chooses the school in SelectUniversityActivity and hands its result back as Android does. */
    static void chooseSchool(Activity activity, int row) throws Exception {
        chooseSchool(activity, activity.findViewById(android.R.id.content), row);
    }

    /** The same from the screen whose view is root (a pushed fragment holds its own school row). */
    static void chooseSchool(Activity activity, android.view.View root, int row) throws Exception {
        click(root.findViewById(R.id.ll_choose_university));
        // The recorded intent serves twice: it builds SelectUniversityActivity, and it is the
        // request that the result is later delivered against.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectUniversityActivity.class.getName(), intent.getComponent().getClassName());
        final SelectUniversityActivity select = Robolectric.buildActivity(SelectUniversityActivity.class, intent).setup().get();
        final android.widget.ListView list = (android.widget.ListView) select.findViewById(R.id.list_view);
        // The school list fills from an HTTP answer that arrives on a pool thread, so the looper
        // is idled until the row exists; row 0 needs a count of at least 1.
        waitFor(() -> list.getAdapter().getCount() > row);
        Shadows.shadowOf(list).performItemClick(row);
        assertTrue(select.isFinishing());
        // Robolectric does not hand results between separately built activities, so the picked
        // school's code and intent are delivered to the caller here; idling afterwards lets its
        // handler update the school label.
        Shadows.shadowOf(activity).receiveResult(intent, Shadows.shadowOf(select).getResultCode(), Shadows.shadowOf(select).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Does not wait after the tap. Local checks answer at once, so callers read latestToast
     * directly, while server checks need waitFor or waitForToast.
     */
    static void typeLogin(Activity activity, String number, String password) {
        ((EditText) activity.findViewById(R.id.et_number)).setText(number);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        click(activity, R.id.bt_login);
    }

    /** The welcome screen that a logout opens: after its splash the login screen, from which a login reaches the home. */
    public static void welcomeLeadsToLoginThenMain(Intent welcome) throws Exception {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, welcome).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        // The splash's next started intent is the login screen, and it is built from exactly that
        // intent.
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(splash)).setup().get();
        chooseSchool(login, 0);
        typeLogin(login, "13800138000", "123456");
        waitFor(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    /**
     * Both login tests end on the same seed student 20001. The latitude check shows that placement
     * data from the login answer was stored.
     */
    private void logsInToMain(String number) throws Exception {
        final WelcomeAndLoginActivity activity = openLogin();
        chooseSchool(activity, 0);
        assertEquals("江南职业技术学院", ((TextView) activity.findViewById(R.id.tv_university_name)).getText().toString());
        typeLogin(activity, number, "123456");
        waitFor(() -> activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("登录成功", latestToast());
        assertEquals("20001", LoginAccountInfo.getInstance().userId);
        assertEquals("31.4912", LoginAccountInfo.getInstance().latitude); // the placement's place, as the server gives it
        assertTrue(LoginAccountInfo.getInstance().isLogin());
    }

    @Test
    public void logInByPhone() throws Exception {
        logsInToMain("13800138000");
    }

    @Test
    public void logInByIdCard() throws Exception {
        logsInToMain("110101200003150025");
    }

    @Test
    public void wrongPasswordShowsServerInfo() throws Exception {
        WelcomeAndLoginActivity activity = openLogin();
        chooseSchool(activity, 0);
        typeLogin(activity, "13800138000", "654321");
        waitForToast("账号或密码错误");
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void inputChecks() throws Exception {
        WelcomeAndLoginActivity activity = openLogin();
        // The checks run in this order: empty number, empty password, no school, then bad number.
        // That is why "1380013800", which has ten digits, is rejected only after a school has been
        // chosen.
        typeLogin(activity, "", "123456");
        assertEquals("请输入手机号或身份证号", latestToast());
        typeLogin(activity, "13800138000", "");
        assertEquals("请输入密码", latestToast());
        typeLogin(activity, "13800138000", "123456");
        assertEquals("请选择学校", latestToast());
        chooseSchool(activity, 0);
        typeLogin(activity, "1380013800", "123456");
        assertEquals("手机号或身份证号输入有误", latestToast());
    }

    @Test
    public void mainShowsFiveTabs() throws Exception {
        MainActivity main = loginToMain();
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.tab_check_in));
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.tab_mine));
    }

    @Test
    public void unknownTokenLogsOutToWelcome() throws Exception {
        final MainActivity main = loginToMain();
        server.reset(); // the session is gone: the next request gets 401
        // The request goes through the shared HttpRequest with this test as its owner. The
        // callback only marks it done, and the dialog comes from how the client handles the 401.
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/itm/get";
        task.request.params.put("item_id", "1");
        final boolean[] done = {false};
        HttpRequest.getInstance().execute(task, t -> done[0] = true);
        waitFor(() -> done[0]);
        // Confirming the dialog must finish the home screen, start WelcomeActivity and clear the
        // login; the test then logs in again through that same welcome intent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.bt_positive));
        assertTrue(main.isFinishing());
        Intent welcome = nextStarted(main);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue(!LoginAccountInfo.getInstance().isLogin());
        welcomeLeadsToLoginThenMain(welcome);
    }

    @Test
    public void loginScreenOffersTheNewVersionUntilIgnored() throws Exception {
        openLogin();
        // The update dialog appears only after a version-check answer, hence the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本更新", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button ignores the update, and the ignored version code, 381, is kept.
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        assertEquals(381, AccountUtils.getVersionCode());

        // The earlier dialog is cleared so that only a new one could match. The sleep and the idle
        // leave time for a second version-check answer, which must raise no dialog now.
        ShadowDialog.reset();
        openLogin();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateNowDownloadsTheServersFileAndInstallsIt() throws Exception {
        final WelcomeAndLoginActivity activity = openLogin();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The positive button downloads the file; the activity finishes once it has started the
        // install intent with the package MIME type, whose file must match the served resource
        // byte for byte.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> activity.isFinishing());
        Intent install = nextStarted(activity);
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served = readAll(StubServer.class.getResourceAsStream("/stubserver/files/trainee-3.8.1.apk"));
        assertArrayEquals(served, readAll(new FileInputStream(install.getData().getPath())));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        // The stream is closed even when reading fails.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
