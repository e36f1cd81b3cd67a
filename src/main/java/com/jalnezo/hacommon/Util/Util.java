/*
 * Wraps the icon toast and builds a device identifier. The identifier first tries the secure
 * Android id read through the application context. If that is missing it falls back to the
 * hardware address of the first interface named wlan, written as colon-separated upper-case hex
 * pairs.
 */
package com.jalnezo.hacommon.Util;

import android.content.Context;
import android.provider.Settings;

import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;
import com.jalnezo.trainee.Utils.ToastUtils;

import java.net.NetworkInterface;
import java.util.Collections;

public class Util {

    /**
     * A toast with an icon beside the message.
     */
    public static void showToast(Context context, String msg, int iconRes) {
        ToastUtils.showToast(context, msg, iconRes);
    }

    /**
     * The older form: a success or an error icon.
     */
    public static void showToast(Context context, String msg, boolean success) {
        showToast(context, msg, success ? R.mipmap.icon_toast_right : R.mipmap.icon_toast_error);
    }

    /**
     * The device id sent with every request: the Android id, else the MAC address.
     */
    public static String getUDID() {
        String id = Settings.Secure.getString(TraineeApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty id is treated like null, so either case falls through to the interface lookup.
        if (id == null || id.length() == 0) {
            id = getLocalMacAddress();
        }
        // Never returns null: if both sources fail, the caller gets an empty string.
        return id == null ? "" : id;
    }

    public static String getLocalMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Skips interfaces that have no hardware address or whose name does not start with
                // wlan. The first interface that passes is used.
                if (mac == null || mac.length == 0 || !ni.getName().startsWith("wlan")) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits followed by a colon, so bytes
                    // 0x0A and 0x1B give 0A:1B:. The substring below then drops the final colon.
                    sb.append(String.format("%02X:", b));
                }
                return sb.substring(0, sb.length() - 1);
            }
        } catch (Exception e) {
            // Any failure, including a null interface enumeration, ends here, and the method
            // returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }
}
