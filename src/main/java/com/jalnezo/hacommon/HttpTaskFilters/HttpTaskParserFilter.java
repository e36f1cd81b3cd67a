/*
 * Turns each successful response into an HttpResult. The HttpResult is assigned to task.result
 * before any parsing, so later filters always find an object, even when the body is absent or not
 * valid JSON. An HTTP 401 status is then treated as an expired login. A single-button dialog
 * appears on the top activity; its confirm button logs out of the account and of RongIM, resets
 * the launcher badge, closes every tracked activity and opens WelcomeActivity.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Account.WelcomeActivity;
import com.jalnezo.trainee.CustomerViews.CustomDialog;
import com.jalnezo.trainee.R;
import com.jalnezo.trainee.TraineeApplication;
import com.jalnezo.trainee.Utils.AppActivityManager;
import com.jalnezo.trainee.Utils.BadgeUtil;
import com.jalnezo.trainee.Utils.Log.LogUtil;
import com.midera.HAHttpRequest.HAHttpTask;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析 http 请求返回数据
 */
public class HttpTaskParserFilter implements HAHttpTask.HAHttpTaskSucceededFilter {

    protected HttpTaskParserFilter() {

    }

    private static HttpTaskParserFilter instance;
    public static synchronized HttpTaskParserFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskParserFilter();
        }

        return instance;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {

        HttpResult httpResult = new HttpResult();
        task.result = httpResult;

        // With no body, the HttpResult keeps its default field values.
        if (task.response.data != null) {
            try {
                // new String(bytes) decodes with the platform default charset.
                String jsonStr = new String(task.response.data);
                httpResult.jsonText = jsonStr;
                Log.i("httprequest", task.getHttpRequest().getURI().toString() + "\r\n" + jsonStr);
                LogUtil.json("httprequest", jsonStr);

                JSONObject jsonObject = new JSONObject(jsonStr);

                httpResult.parseJson(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The 401 check runs whether or not parsing succeeded.
        if (task.response.statusCode == 401) {
            try {
                //401统一处理
                final Activity topActivity = AppActivityManager.getTopActivity();
                // If building or showing the dialog throws, the catch below falls back to a toast
                // with the same message.
                final CustomDialog customDialog = new CustomDialog(topActivity);
                customDialog.setTitle("您的登录信息已失效, 请重新登录");
                customDialog.setSingleButton(true);
                customDialog.setPositiveTitle("确定");
                customDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Account and RongIM logout happen before activities are closed.
                        // topActivity is captured outside the listener, so it still serves as the
                        // context for starting WelcomeActivity after killAllActivity.
                        LoginAccountInfo.getInstance().logout();
                        RongIM.getInstance().disconnect();
                        RongIM.getInstance().logout();
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }

                        //登出时将桌面角标清零
                        BadgeUtil.resetBadgeCount(TraineeApplication.getContext(), R.mipmap.icon);
                        AppActivityManager.getInstance().killAllActivity();
                        Intent intent = new Intent();
                        intent.setClass(topActivity, WelcomeActivity.class);
                        topActivity.startActivity(intent);
                    }
                });
                customDialog.show();
                // The first, non-repeated back press dismisses the dialog and closes all
                // activities without logging out. Returning false leaves the key unconsumed.
                customDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if ((keyCode == KeyEvent.KEYCODE_BACK)
                                && (event.getRepeatCount() == 0)) {// 按下退出键
                            if (customDialog != null) {
                                customDialog.dismiss();
                            }

                            AppActivityManager.getInstance().killAllActivity();


                        }
                        return false;
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Util.showToast(TraineeApplication.getContext(), "您的登录信息已失效, 请重新登录", R.mipmap.icon_toast_error);
            }
        }

    }
}
