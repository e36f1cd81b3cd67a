package com.jalnezo.trainee;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.Utils.AccountUtils;
import com.jalnezo.trainee.Utils.UpdateTimeManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;

/**
 * Starts the stand-in server with its seed data and a logged-out app; helpers to wait for HTTP answers. Native
 * graphics, as the start command runs the app (and one sandbox, so one stand-in server, for all tests).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
        server.reset();
        LoginAccountInfo.getInstance().logout();
        LoginAccountInfo.getInstance().load();
    }

    /** The time manager's thread outlives the test: its ticks must not reach this test's check-in screen later. */
    @After
    public void stopTimeUpdates() {
        if (UpdateTimeManager.instance != null) {
            UpdateTimeManager.instance.setListener(null);
        }
    }

    /** A camera-sized photo (a noisy 1200x900 JPEG, well over 100 KB) in the app's files dir; needs NATIVE graphics. */
    protected static File cameraPhoto(String name) throws Exception {
        int[] pixels = new int[1200 * 900];
        Random random = new Random(name.hashCode());
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, 1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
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
