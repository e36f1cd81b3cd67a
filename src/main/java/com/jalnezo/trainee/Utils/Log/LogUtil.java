package com.jalnezo.trainee.Utils.Log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogUtil {

    /**
     * Logs a JSON text indented, or as it is when it is no JSON.
     */
    public static void json(String tag, String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception e) {
            // not JSON: logged as it is
        }
        Log.d(tag, text);
    }
}
