/*
 * Sets up process-wide services when the app starts: a main-thread Handler, the shared image
 * loader and the IM events. It also offers static access to the app context and to the UI thread.
 */
package com.jalnezo.trainee;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalnezo.hacommon.BaseClass.BaseApplication;
import com.jalnezo.trainee.RongCloud.Event.RongCloudEvent;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class TraineeApplication extends BaseApplication {

    private static Handler handler;

    public static Context getContext() {
        return getInstance().getApplicationContext();
    }

    /**
     * Creates the handler on demand in case this runs before onCreate. It posts even from the main
     * thread, so the runnable always runs later and never inline.
     */
    public static void runOnUIThread(Runnable runnable) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
        // The guard stops a second init if the loader was already set up.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        }
        RongCloudEvent.init(this);
    }
}
