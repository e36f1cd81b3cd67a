/*
 * Adds each activity to AppActivityManager once it is created. On destruction it removes the
 * activity and cancels the HTTP tasks whose canceler is this activity, and only then lets the
 * framework tear down.
 */
package com.jalnezo.hacommon.BaseClass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.trainee.Utils.AppActivityManager;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        AppActivityManager.getInstance().removeActivity(this);
        HttpRequest.getInstance().cancelTaskByCanceler(this);
        super.onDestroy();
    }
}
