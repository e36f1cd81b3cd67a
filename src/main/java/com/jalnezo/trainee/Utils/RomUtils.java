package com.jalnezo.trainee.Utils;

import android.os.Build;

public class RomUtils {

    private static final String[] ROMS = {"other", "huawei", "xiaomi", "oppo", "vivo", "meizu", "samsung"};

    /**
     * The maker's name in lower case.
     */
    public static String getName() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    /**
     * The number of a maker's ROM, 0 for one not listed.
     */
    public static int getRom(String name) {
        for (int i = 1; i < ROMS.length; i++) {
            if (ROMS[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }
}
