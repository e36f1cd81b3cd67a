/*
 * Holds storage paths: the external storage root and a PLDroidPlayer cache folder directly beneath
 * it.
 */
package com.jalnezo.trainee.Utils.QiNiu;

import android.os.Environment;

public class Config {
    public static final String SDCARD_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";
}
