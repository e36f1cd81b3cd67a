/*
 * List model for live entries. The build-params filter sets the live list endpoint as a GET. The
 * success filter casts task.result to HttpResult and parses its lives array into LiveListModelItem
 * entries.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

/**
 * 直播列表
 */

public class LiveListModel extends HAListModel<LiveListModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter{

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/live/list";//直播列表的链接
        task.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult mHttpResult = (HttpResult)task.result;
        // Only code 0 fills the list; a missing lives array is passed on as null.
        if (mHttpResult.code == 0){
            JSONArray jsonArray = mHttpResult.data.optJSONArray("lives");//得到JSONArray是lives
            parseModelItems(jsonArray,LiveListModelItem.class);
        }
    }
}
