/*
 * Checks the server for a newer app version as soon as it is constructed. getVersion sends a GET
 * with the platform, the running version code and a type of 2. When the task succeeds with result
 * code 0, it reads the update state and the sysversion object. For state 1 or 2, and a version
 * code different from the stored one, it passes the details to an UpdateManger dialog. When that
 * manager reports the APK download finished, the activity passed in is closed.
 */
package com.jalnezo.trainee.Utils;

import android.app.Activity;

import com.jalnezo.hacommon.Const.AppConst;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class CheckUpdateUtils implements UpdateManger.Callback {
    private Activity mActivity;

    public CheckUpdateUtils(Activity activity) {
        mActivity = activity;
        // The request starts here, so creating the object is enough to run the check.
        getVersion();
    }

    public void getVersion() {
        HAHttpTask task = HttpRequest.makeTask(this);
        task.request.url = "http://api.internship.example:8080/fieldwork/api/student/sysversion/update";
        task.request.params.put("platform", "android");
        task.request.params.put("version", String.valueOf(AppConst.VERSION_CODE));
        task.request.params.put("type", "2");
        task.request.method = HAHttpTask.HttpMethodGet;
        HttpRequest.getInstance().execute(task, new HAHttpTaskExecutor.HAHttpTaskCompletedListener() {

            @Override
            public void onHAHttpTaskCompleted(HAHttpTask task) {
                // A failed task or a non-zero result code ends without any prompt.
                if (task.status == HAHttpTask.HttpTaskStatusSucceeded) {
                    HttpResult result = (HttpResult) task.result;
                    if (result != null && result.code == 0) {
                        JSONObject object = result.data;
                        int updateState = object.optInt("state");
                        // Only states 1 and 2 offer an update
                        if (updateState != 0 && updateState != 3 && (updateState == 1 || updateState == 2)) {
                            JSONObject versionObject = object.optJSONObject("sysversion");
                            String updateUrl = versionObject.optString("update_url");
                            String versionName = versionObject.optString("version_name");
                            int size = versionObject.optInt("size");
                            DecimalFormat df = new DecimalFormat("##0.0");
                            // Turns the size into a one-decimal figure shown with an MB suffix;
                            // for example, 1536 gives 1.5, formatted as 1.5 and shown as 1.5MB.
                            float m = (float) size / 1024;
                            int versionCode = versionObject.optInt("version_code");
                            String content = versionObject.optString("content");

                            if (updateState > 0) {
                                // The stored code defaults to 0, so the prompt appears unless this
                                // exact server version code has been saved.
                                if (AccountUtils.getVersionCode() != versionCode) {
                                    promptUpdate("版本更新", versionName, df.format(m), content, updateState, updateUrl, versionCode, 1);
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * 提示更新 弹框
     */
    private void promptUpdate(String companyId, String versionName, String versionSize, String versionContent, int updateType, String downloadUrl, final int nameIsUnique, int enable) {
        UpdateManger manger = new UpdateManger(mActivity, this);
        manger.checkUpdateInfo(mActivity, "版本更新", versionName, versionSize + "MB", versionContent, updateType, downloadUrl, nameIsUnique, 1);
    }

    @Override
    public void downloadApkFinish() {
        AppActivityManager.getInstance().killActivity(mActivity);
    }
}
