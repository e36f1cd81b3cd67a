package com.jalnezo.trainee.RongCloud;

import android.app.Activity;

import com.jalnezo.trainee.RongCloud.Event.RongCloudEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * Connects the IM service with the token the login returns and reports the result; once connected,
 * RongCloudEvent sets up the IM (extension module, message templates, pinned conversations, listeners).
 */
public class RongCloudConnectUtils {

    public interface Callback {
        void connectSucceed();

        void connectFailed();
    }

    private final Activity activity;
    private final Callback callback;

    public RongCloudConnectUtils(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                callback.connectFailed();
            }

            @Override
            public void onSuccess(String userId) {
                RongCloudEvent.getInstance().setConnectedListener();
                if (!activity.isFinishing()) {
                    callback.connectSucceed();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.connectFailed();
            }
        });
    }
}
