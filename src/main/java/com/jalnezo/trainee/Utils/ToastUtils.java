/*
 * Shows a short custom toast built from the custom_toast layout, optionally with an icon to the
 * left of the text. One static Toast is reused while it is visible. A runnable posted to a handler
 * cancels and discards it 2.5 seconds after the latest show, so a new call restarts that timer
 * rather than stacking toasts.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnezo.trainee.R;

public class ToastUtils {
    private static Toast mToast;
    private static Handler mHandler = new Handler();
    private static Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing the field makes the next showToast build a fresh Toast.
            mToast.cancel();
            mToast = null;
        }
    };


    // 显示文字，可带左侧图标
    public static void showToast(Context mContext,String msg, int redId) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_toast, null);
        TextView toastTextTV = (TextView) view.findViewById(R.id.textView);
        toastTextTV.setText(msg);

        // A zero resource id means no icon; any other value must name a drawable.
        if (redId != 0) {
            Drawable imgDrawable = ContextCompat.getDrawable(mContext, redId);
            toastTextTV.setCompoundDrawablesWithIntrinsicBounds(imgDrawable, null, null, null);
        }
        // Drops the pending hide from an earlier call so the 2500 ms window counts from this show.
        mHandler.removeCallbacks(hideRunnable);

        // Duration and gravity are set only on creation; a reused toast keeps them and only swaps
        // its view.
        if (mToast == null) {
            mToast = new Toast(mContext);
            // 设置显示时间
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        mToast.setView(view);
        mHandler.postDelayed(hideRunnable, 2500);// 延迟
        mToast.show();
    }

}
