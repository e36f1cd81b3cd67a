/*
 * Decides where the app goes at startup. On a fresh start with no saved state, the first launch
 * shows WelcomeFragment and clears the first-launch flag. Later launches show SplashFragment and,
 * one second later, read LoginAccountInfo: a logged-in user with a university image goes to
 * AdvertisingActivity, one without goes to MainActivity, and a logged-out user gets LoginFragment
 * in the same container. The delayed check runs through mHandler so that onDestroy can cancel it.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.AccountUtils;

public class WelcomeAndLoginActivity extends BaseActivity {

    /**
     * Created only on the splash path, so it stays null after a first launch or a recreation;
     * onDestroy checks for that.
     */
    private Handler mHandler;

    public WelcomeAndLoginActivity() {}


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_and_login);

        // When the activity is recreated, the fragment manager restores its fragments itself, so
        // no new fragment is added and no second delayed check is scheduled.
        if (savedInstanceState == null) {
            if (AccountUtils.isFirst()) {
                // The flag is cleared before the welcome screen is shown, so the next launch takes
                // the splash path even if this one is abandoned.
                AccountUtils.setIsFirst(false);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_fragment, WelcomeFragment.newInstance())
                        .commitAllowingStateLoss();

            } else {

                SplashFragment splashFragment = SplashFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_fragment, splashFragment)
                        .commitAllowingStateLoss();

                mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (LoginAccountInfo.getInstance().isLogin()) {
                            if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().universityImage)) {
                                enterAdvertisingActivity();
                            } else {
                                enterMainActivity();
                            }
                        } else {
                            // Being on the back stack, a back press from LoginFragment reverses
                            // this replace and shows SplashFragment again instead of leaving the
                            // activity.
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.main_fragment, LoginFragment.newInstance(), LoginFragment.class.getName())
                                    .addToBackStack(LoginFragment.class.getName())
                                    .commitAllowingStateLoss();
                        }
                    }
                }, 1000);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void enterAdvertisingActivity() {
        Intent intent = new Intent(this, AdvertisingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        // Finishing removes this activity from the task, so going back from the next screen does
        // not return to the splash.
        finish();
    }

    private void enterMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // A null token removes every pending callback, so the delayed check never runs on a
            // destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }
}
