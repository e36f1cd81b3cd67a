package com.jalnezo.trainee;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.Utils.AccountUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server with its seed data and a logged-out app; helpers to wait for HTTP answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
        LoginAccountInfo.getInstance().logout();
        LoginAccountInfo.getInstance().load();
    }

    /** Runs the main looper until the condition holds (HTTP answers come on pool threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met in 5 s");
    }

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    protected static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textView)).getText().toString();
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(latestToast()));
    }

    /** Logs the seed student in through the app's own login call and opens the home screen. */
    protected MainActivity loginToMain() throws Exception {
        AccountUtils.setIsFirst(false);
        final boolean[] done = {false};
        LoginAccountInfo.getInstance().loginForPhone(this, "13800138000", "123456", "1001", task -> done[0] = true);
        waitFor(() -> done[0]);
        AccountUtils.saveIsBindPhone(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }
}
