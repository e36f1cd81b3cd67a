/*
 * List model for collected positions. The build-params filter points the request at the jobfollow
 * list endpoint as a GET. The success filter takes the jobfollow array from the response and
 * passes it, with PositionModelItem.class, to the inherited parseModelItems.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

/**
 * 收藏职位列表
 */
public class CollectPositionModel extends HAListModel<PositionModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/jobfollow/list";
        task.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult mHttpResult = (HttpResult)task.result;
        // Only code 0 reaches parseModelItems; any other code leaves the list untouched.
        if (mHttpResult.code == 0){
            JSONArray jsonArray = mHttpResult.data.optJSONArray("jobfollow");
            parseModelItems(jsonArray,PositionModelItem.class);
        }
    }
}
