/*
 * Throttles clicks: isFastClick returns true for any call within 1500 ms of the last accepted one,
 * and only an accepted call updates the stored time.
 */
package com.jalnezo.trainee.Utils;

/**
 * 防止频繁按按钮
 */
public class ButtonClickUtils {
    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
