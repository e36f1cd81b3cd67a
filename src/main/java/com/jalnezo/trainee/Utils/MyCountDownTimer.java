package com.jalnezo.trainee.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60-second countdown for the "获取验证码" button: shows the seconds left while running and the
 * button text again at the end, then tells the listener.
 */
public class MyCountDownTimer extends CountDownTimer {

    private final CountDownListener mListener;
    private final TextView mButton;

    private MyCountDownTimer(CountDownListener listener, TextView button) {
        super(60 * 1000, 1000);
        mListener = listener;
        mButton = button;
    }

    public static MyCountDownTimer newInstance(CountDownListener listener, TextView button) {
        return new MyCountDownTimer(listener, button);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mButton.setText("重新获取验证码");
        mListener.onCountDownFinish();
    }
}
