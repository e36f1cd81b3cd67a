package com.jalnezo.trainee.Utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon.
 */
public class BadgeUtil {

    /**
     * Clears the count: the notifications that carry it, and the launchers that take it by broadcast.
     */
    public static void resetBadgeCount(Context context, int iconResId) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", 0);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
