package com.jalnezo.trainee.Utils;

import android.content.Context;
import android.os.Build;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.midera.HAHttpRequest.HAHttpTask;

/**
 * Small requests shared by several screens.
 */
public class HttpUtils {

    /**
     * Reports a failed AMap location (error code and text) to the server as a feedback entry,
     * with the device and app version, so location problems of users can be looked into.
     */
    public static void uploadAMapErrorCode(Context context, String error) {
        HAHttpTask task = HttpRequest.makeTask(context);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/feedback/add";
        task.request.params.put("student_id", LoginAccountInfo.getInstance().userId);
        task.request.params.put("content", "[AMap] " + error + " (" + Build.MANUFACTURER + " " + Build.MODEL
                + ", Android " + Build.VERSION.RELEASE + ", v" + AppConst.VERSION_NAME + ")");
        task.request.params.put("urls", "");
        task.request.method = HAHttpTask.HttpMethodPost;
        HttpRequest.getInstance().execute(task, null);
    }
}
