/*
 * Keeps login and app-state values in the app's default SharedPreferences through static getters
 * and setters. Each one reads or writes a single key, with a fixed default when the key is absent:
 * true for isFirst, false for the phone-binding flag, an empty string for text values and 0 for
 * version codes. A second preference file, account_preference, is touched only by clear(), so
 * clearing removes none of the values the setters store. Every method is static, and getInstance
 * hands out a shared object that holds no state.
 */
package com.jalnezo.trainee.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnezo.trainee.TraineeApplication;

public class AccountUtils {
    private static final String IS_FIRST = "isFirst";
    public static final String LOGIN_NUMBER = "login_number";
    private static final String LOGIN_PASSWORD = "login_password";
    public static final String VERSION_CODE = "version_code";

    public static final String LOGIN_UNIVERSITY_ID = "login_university_id";

    public static final String LOGIN_UNIVERSITY_NAME = "login_university_name";

    public static final String LAST_VERSION_CODE = "last_version_code";

    public static final String IS_BIND_PHONE = "is_bind_phone";

    public static final String ACCOUNT_PREFERENCE_NAME = "account_preference";

    /**
     * Created on first use by getInstance. The constructor is public, so other instances can exist
     * as well.
     */
    private static AccountUtils instance = null;

    public AccountUtils() {
    }

    public synchronized static AccountUtils getInstance() {
        if (instance == null) {
            instance = new AccountUtils();
        }
        return instance;
    }

    /**
     * Opens the account_preference file in private mode; clear() is its only user here.
     */
    private static SharedPreferences getPreferences() {
        return TraineeApplication.getContext().getSharedPreferences(ACCOUNT_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getDefaultSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(TraineeApplication.getContext());
    }

    public static void clear() {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so a read straight after already sees the change.
        getPreferences().edit().clear().apply();
    }

    public static void setIsFirst(boolean isFirst) {
        getDefaultSharedPreferences().edit().putBoolean(IS_FIRST, isFirst).apply();
    }

    public static boolean isFirst() {
        // Defaults to true, so this reports true until setIsFirst(false) has been called.
        return getDefaultSharedPreferences().getBoolean(IS_FIRST, true);
    }

    public static void saveLoginNumber(String loginName) {
        getDefaultSharedPreferences().edit().putString(LOGIN_NUMBER, loginName).apply();
    }

    public static String getLoginNumber() {
        return getDefaultSharedPreferences().getString(LOGIN_NUMBER, "");
    }

    public static void saveLoginPassword(String password) {
        getDefaultSharedPreferences().edit().putString(LOGIN_PASSWORD, password).apply();
    }

    public static String getLoginPassword() {
        return getDefaultSharedPreferences().getString(LOGIN_PASSWORD, "");
    }


    public static void saveVersionCode(int code) {
        getDefaultSharedPreferences().edit().putInt(VERSION_CODE, code).apply();
    }

    public static int getVersionCode() {
        // Returns 0 when nothing was saved. CheckUpdateUtils compares this value with the server's
        // version code to decide whether to show the update prompt.
        return getDefaultSharedPreferences().getInt(VERSION_CODE, 0);
    }

    public static void saveLoginUniversityId(String loginUniversityId) {
        getDefaultSharedPreferences().edit().putString(LOGIN_UNIVERSITY_ID, loginUniversityId).apply();
    }

    public static String getLoginUniversityId() {
        return getDefaultSharedPreferences().getString(LOGIN_UNIVERSITY_ID, "");
    }

    public static void saveLoginUniversityName(String loginUniversityName) {
        getDefaultSharedPreferences().edit().putString(LOGIN_UNIVERSITY_NAME, loginUniversityName).apply();
    }

    public static String getLoginUniversityName() {
        return getDefaultSharedPreferences().getString(LOGIN_UNIVERSITY_NAME, "");
    }

    public static void saveLastVersionCode(int code) {
        getDefaultSharedPreferences().edit().putInt(LAST_VERSION_CODE, code).apply();
    }

    public static int getLastVersionCode() {
        return getDefaultSharedPreferences().getInt(LAST_VERSION_CODE, 0);
    }

    public static void saveIsBindPhone(boolean isBindPhone) {
        getDefaultSharedPreferences().edit().putBoolean(IS_BIND_PHONE, isBindPhone).apply();
    }

    public static boolean getIsBindPhone() {
        // Reports false until saveIsBindPhone(true) has been stored.
        return getDefaultSharedPreferences().getBoolean(IS_BIND_PHONE, false);
    }

}
