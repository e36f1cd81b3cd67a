/*
 * Hosts the login flow by setting the login layout and placing a new LoginFragment in the
 * main_fragment container, tagged and added to the back stack under that fragment's class name.
 */
package com.jalnezo.trainee.Account;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalnezo.hacommon.BaseClass.BaseActivity;
import com.jalnezo.trainee.R;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity{

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // commitAllowingStateLoss lets the transaction proceed even after the activity's state has
        // been saved.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_fragment, LoginFragment.newInstance(), LoginFragment.class.getName())
                .addToBackStack(LoginFragment.class.getName())
                .commitAllowingStateLoss();
    }
}
