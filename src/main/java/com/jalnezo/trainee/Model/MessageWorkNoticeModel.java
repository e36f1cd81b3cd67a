/*
 * List model for message replies. The build-params filter sets the student message endpoint as a
 * GET. On code 0 the success filter parses the response's list array into
 * MessageWorkNoticeModelItem entries.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

/**
 * 岗位周报回复信息
 */
public class MessageWorkNoticeModel extends HAListModel<MessageWorkNoticeModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/student/message";
        task.request.method = HAHttpTask.HttpMethodGet;
    }


    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult mHttpResult = (HttpResult)task.result;
        if (mHttpResult.code == 0){
            // An absent list array is passed on as null.
            JSONArray jsonArray = mHttpResult.data.optJSONArray("list");
            parseModelItems(jsonArray,MessageWorkNoticeModelItem.class);
        }
    }
}
