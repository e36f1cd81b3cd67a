/*
 * Handles failed HTTP tasks by logging the status, URL and error under the httprequest tag and
 * showing an error toast.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import android.util.Log;

import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;
import com.midera.HAHttpRequest.HAHttpTask;

public class HttpTaskFailedFilter implements HAHttpTask.HAHttpTaskFailedFilter {


    protected HttpTaskFailedFilter() {

    }

    private static HttpTaskFailedFilter instance;
    public static synchronized HttpTaskFailedFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskFailedFilter();
        }

        return instance;
    }

    @Override
    public void onHAHttpTaskFailedFilterExecute(HAHttpTask task) {

        Log.e("httprequest", task.status + task.request.url, task.response.error);
        // The toast message is always the same network-unavailable text, whatever caused the
        // failure.
        Util.showToast(TraineeApplication.getContext(), "网络连接不可用，请稍后重试！", R.mipmap.icon_toast_error);

    }
}
