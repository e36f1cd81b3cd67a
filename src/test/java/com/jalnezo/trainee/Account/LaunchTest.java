/*
 * Robolectric tests of the launch paths through WelcomeAndLoginActivity: the welcome pages on a
 * first launch, the splash on later ones, and a logged-in launch through AdvertisingActivity to
 * MainActivity. Each test sets AccountUtils state or logs in first, then builds the activity. It
 * then advances the paused main looper so posted work and timed delays run before it checks which
 * fragment or activity is shown.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.jalnezo.trainee.AppTestBase;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppTestBase {

    /**
     * The fragment currently in the main_fragment container, which the activity swaps as the
     * launch goes on.
     */
    private static Fragment shown(WelcomeAndLoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /**
     * Sends a right-to-left drag from 90% to 10% of the view's width at y 100 over 100 ms, then
     * idles the looper so the page change settles.
     */
    static void swipeLeft(View view) {
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w * 0.5f, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w * 0.1f, 100, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLaunchShowsWelcomePagesThenLogin() {
        AccountUtils.setIsFirst(true);
        WelcomeAndLoginActivity activity = Robolectric.buildActivity(WelcomeAndLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof WelcomeFragment);
        // The first-launch flag is already cleared once the welcome pages are shown.
        assertFalse(AccountUtils.isFirst());

        View flow = activity.findViewById(R.id.viewflow);
        View open = activity.findViewById(R.id.tv_open);
        // The open button stays hidden on the first three pages and appears only after the third
        // swipe.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, open.getVisibility());
            swipeLeft(flow);
        }
        assertEquals(View.VISIBLE, open.getVisibility());
        ((android.view.ViewGroup) flow).getChildAt(0).performClick();
        // Tapping the flow's first child must replace the welcome pages with the login form.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void laterLaunchShowsSplashThenLogin() {
        AccountUtils.setIsFirst(false);
        WelcomeAndLoginActivity activity = Robolectric.buildActivity(WelcomeAndLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof SplashFragment);
        // One second of looper time is enough for the splash's delay to run out.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(activity) instanceof LoginFragment);
    }

    @Test
    public void laterLaunchLoggedInShowsSchoolAdvertThenMain() throws Exception {
        // loginToMain leaves a logged-in account, so the launch goes to the advert screen instead
        // of login.
        loginToMain();
        WelcomeAndLoginActivity activity = Robolectric.buildActivity(WelcomeAndLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        Intent intent = nextStarted(activity);
        assertEquals(AdvertisingActivity.class.getName(), intent.getComponent().getClassName());

        AdvertisingActivity advert = Robolectric.buildActivity(AdvertisingActivity.class, intent).setup().get();
        final ImageView image = (ImageView) advert.findViewById(R.id.middle_image);
        // waitFor polls until the advert image has loaded, so the test doesn't depend on load
        // timing.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 160); // the school's picture
        // Three seconds of looper time let the advert screen's timer run out, so it finishes and
        // starts MainActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(advert.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(advert).getComponent().getClassName());
    }
}
