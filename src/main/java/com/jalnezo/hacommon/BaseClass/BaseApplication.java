/*
 * Sets up the process-wide application object and fills AppConst's static fields at startup, so
 * other code can read them without a Context. The fields cover a device id, the debug flag,
 * package and version details, and screen metrics. getInstance returns the object recorded in the
 * constructor and again in onCreate, and throws if called before then. The path helpers return
 * absolute paths under the app's own storage.
 */
package com.jalnezo.hacommon.BaseClass;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.Util.Util;
import com.midera.HAUtil.HAStringUtil;

public class BaseApplication extends MultiDexApplication {

    /**
     * Assigned in the constructor, so it is non-null as soon as the framework creates the
     * application, before onCreate runs.
     */
    public static BaseApplication instance;

    public BaseApplication() {
        instance = this;
    }

    public static BaseApplication getInstance() {
        if (instance == null) {
            throw new RuntimeException("BaseApplication has not initialed but how could you call me!!");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Replace the VM policy with an empty one on API 24+
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        // Every AppConst assignment below sits in one try block, so if a step throws, the fields
        // after it keep their previous values.
        try {
            String localMacAddress = Util.getLocalMacAddress();
            if (localMacAddress == null) {
                AppConst.DEVICE_ID = "";
            } else {
                // The device id is the MD5 of the MAC string; when no address is returned it is
                // the empty string.
                AppConst.DEVICE_ID = HAStringUtil.md5(localMacAddress);
            }

            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            // DEBUG follows the installed package's debuggable flag, not a build-time constant.
            AppConst.DEBUG = (pi.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            AppConst.PACKAGE_NAME = pi.packageName;
            AppConst.VERSION_CODE = pi.versionCode;
            AppConst.VERSION_NAME = pi.versionName;

            DisplayMetrics dm = getResources().getDisplayMetrics();
            AppConst.SCREEN_WIDTH = dm.widthPixels;
            AppConst.SCREEN_HEIGHT = dm.heightPixels;
            AppConst.SCREEN_DENSITY = dm.density;
        } catch (Exception e) {

        }

    }

    public String getFilesDirPath() {
        return getFilesDir().getAbsolutePath();
    }

    public String getCacheDirPath() {
        return getCacheDir().getAbsolutePath();
    }

    public String getExternalFilesDirPath() {
        return getExternalFilesDir("Download").getAbsolutePath();
    }

}
