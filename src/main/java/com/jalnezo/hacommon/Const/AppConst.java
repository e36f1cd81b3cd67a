/*
 * Process-wide mutable static values for device, channel, screen and package details. None is
 * final, so each stays null, zero or false until it is assigned.
 */
package com.jalnezo.hacommon.Const;

public class AppConst {
    public static boolean DEBUG = false;
    public static String DEVICE_ID;
    public static  String CHANNEL_ID;
    public static int SCREEN_HEIGHT;
    public static int SCREEN_WIDTH;
    public static String PACKAGE_NAME;
    public static  String VERSION_NAME;
    public static int VERSION_CODE;
    public static float SCREEN_DENSITY;
}
