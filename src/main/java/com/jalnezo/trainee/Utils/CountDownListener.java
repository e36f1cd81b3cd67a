package com.jalnezo.trainee.Utils;

/**
 * Told when a MyCountDownTimer has run out, so the verify-code button can be enabled again.
 */
public interface CountDownListener {
    void onCountDownFinish();
}
