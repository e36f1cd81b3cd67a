/*
 * Loads ContactModelItem entries from a fixed GET URL with no parameters. Only a response with
 * code 0 is parsed: its data's "list" array goes to the inherited parseModelItems, and this hook
 * ignores other codes.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTask.HAHttpTaskBuildParamsFilter;
import com.midera.HAHttpRequest.HAHttpTask.HAHttpTaskSucceededFilter;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class SelectContactModel extends HAListModel<ContactModelItem> implements HAHttpTaskBuildParamsFilter, HAHttpTaskSucceededFilter {

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask haHttpTask) {
        haHttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/teacher/contacts";
        haHttpTask.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {
        HttpResult result = (HttpResult) haHttpTask.result;

        // result.data is read without a null check, so a code-0 response must carry a data object
        // or this line throws.
        if (result.code == 0) {
            JSONArray array = result.data.optJSONArray("list");
            this.parseModelItems(array, ContactModelItem.class);
        }
    }
}
