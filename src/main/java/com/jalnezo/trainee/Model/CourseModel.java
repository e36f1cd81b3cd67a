/*
 * List model for courses. The build-params filter sets the course list endpoint as a GET. The
 * success filter casts task.result to HttpResult and parses its course array into CourModelItem
 * entries.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class CourseModel extends HAListModel<CourModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/course/list";
        task.request.method = HAHttpTask.HttpMethodGet;
    }
    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult mHttpResult = (HttpResult)task.result;
        // Only code 0 fills the list; a missing course array is passed on as null.
        if (mHttpResult.code == 0){
            JSONArray jsonArray = mHttpResult.data.optJSONArray("course");
            parseModelItems(jsonArray,CourModelItem.class);
        }
        
    }
}
