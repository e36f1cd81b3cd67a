/*
 * Adds shared parameters to each request it runs on while the request's params are built: client
 * version, device id and ROM brand, plus the account's university id, user id and token when
 * present. Account values are read from the LoginAccountInfo singleton at call time, so a login or
 * logout applies from the next request on.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import android.text.TextUtils;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Util.Util;
import com.jalnezo.trainee.Utils.RomUtils;
import com.midera.HAHttpRequest.HAHttpTask;

public class HttpTaskCommonParamsFilter implements HAHttpTask.HAHttpTaskBuildParamsFilter {

    protected HttpTaskCommonParamsFilter() {

    }

    private static HttpTaskCommonParamsFilter instance;
    public static synchronized HttpTaskCommonParamsFilter getInstance() {
        if (instance == null) {
            instance = new HttpTaskCommonParamsFilter();
        }

        return instance;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {

        task.request.params.put("client_version", "3.8.0401");
        task.request.params.put("uuid", Util.getUDID());

        task.request.params.put("brand", String.valueOf(RomUtils.getRom(RomUtils.getName())));

        // univ_id is sent only while logged in and when the id is not zero.
        if(LoginAccountInfo.getInstance().isLogin()&&!TextUtils.isEmpty(String.valueOf(LoginAccountInfo.getInstance().universityId))&&LoginAccountInfo.getInstance().universityId!=0){
            task.request.params.put("univ_id", String.valueOf(LoginAccountInfo.getInstance().universityId));
        }
        // student_id and token are checked independently, so a null or empty value leaves just
        // that key out.
        if(!TextUtils.isEmpty(LoginAccountInfo.getInstance().userId)){
            task.request.params.put("student_id", LoginAccountInfo.getInstance().userId);
        }

        if (!TextUtils.isEmpty(LoginAccountInfo.getInstance().token)) {
            task.request.params.put("token", LoginAccountInfo.getInstance().token);
        }


    }
}
