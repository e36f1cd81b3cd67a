/*
 * List model for university notices. The build-params filter sends the logged-in user's university
 * id to the univnotify list endpoint as a GET. On code 0 the success filter parses the list array
 * into NotifyModelItem entries.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class NoticeModel extends HAListModel<NotifyModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/univnotify/list";
        // The id is turned into text for the params map, e.g. 12 becomes "12", and is read from
        // the login singleton each time params are built.
        task.request.params.put("univ_id",String.valueOf(LoginAccountInfo.getInstance().universityId));
        task.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult mHttpResult = (HttpResult)task.result;
        if (mHttpResult.code == 0){
            JSONArray jsonArray = mHttpResult.data.optJSONArray("list");
            parseModelItems(jsonArray,NotifyModelItem.class);
        }
    }
}
