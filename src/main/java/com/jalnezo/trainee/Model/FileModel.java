/*
 * List model for documents of one type at the logged-in user's university. The constructor fixes
 * the type id. The build-params filter sends that id and the university id to the doc list
 * endpoint as a GET. The success filter parses the list array into FileModelItem entries.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class FileModel extends HAListModel<FileModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {
    /**
     * Sent as type_id on each request; set only by the constructor.
     */
    private String mTypeId;

    public FileModel(String typeId){
        mTypeId = typeId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.fieldwork.example:8080/fieldwork/api/student/doc/list";
        // Read from the LoginAccountInfo singleton each time params are built, so it follows the
        // current login.
        task.request.params.put("univ_id",String.valueOf(LoginAccountInfo.getInstance().universityId));
        task.request.params.put("type_id",mTypeId);
        task.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult mHttpResult = (HttpResult)task.result;
        if (mHttpResult.code == 0){
            JSONArray jsonArray = mHttpResult.data.optJSONArray("list");
            parseModelItems(jsonArray,FileModelItem.class);
        }
    }
}
