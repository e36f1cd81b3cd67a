/*
 * Picks the first screen at launch. On a first launch it clears the first-run flag and shows
 * WelcomeFragment. On later launches it shows SplashFragment, and after one second the runnable
 * opens MainActivity if LoginAccountInfo reports a login, otherwise LoginActivity. finish cancels
 * the pending runnable, and back and home key-downs are consumed.
 */
package com.jalnezo.trainee.Account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.trainee.MainActivity;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.Utils.AccountUtils;

public class WelcomeActivity extends BaseActivity {

    /**
     * A Handler made with no arguments while the activity is being built uses the main looper, so
     * mRunnable runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (LoginAccountInfo.getInstance().isLogin()){
                enterMainActivity();
            }
            else {
                enterLoginActivity();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Only a fresh start adds a fragment and posts the delay. After recreation the fragment
        // manager restores the existing fragment, and no runnable is posted again.
        if(savedInstanceState == null){
            if(AccountUtils.isFirst()){
                // The flag is cleared before the walkthrough is shown, so the next launch goes to
                // the splash even if this walkthrough is left unfinished.
                AccountUtils.setIsFirst(false);
                getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment, WelcomeFragment.newInstance()).commitAllowingStateLoss();
            }
            else {
                getSupportFragmentManager().beginTransaction().add(R.id.main_fragment, SplashFragment.newInstance()).commitAllowingStateLoss();
                mHandler.postDelayed(mRunnable, 1000);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void enterAdvertisingActivity(){
        startActivity(new Intent(this, AdvertisingActivity.class));
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
        finish();
    }

    private void enterLoginActivity(){
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void enterMainActivity(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // If finish comes before the one-second delay ends, removing the runnable stops it from
        // later starting another activity from this one.
        if(mHandler != null){
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
