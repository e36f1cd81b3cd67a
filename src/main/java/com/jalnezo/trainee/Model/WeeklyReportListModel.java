/*
 * Fetches the student's weekly report list. HAHttpTask calls the build-params filter to set a GET
 * request to the list endpoint. On success, it calls the succeeded filter, which hands the
 * "weeklylist" array to parseModelItems as WeeklyReportModelItem entries.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class WeeklyReportListModel extends HAListModel<WeeklyReportModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    // MARK: - HAHttpTask Filter

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "http://api.internship-service.example:8080/fieldwork/api/student/weekly/list";
        task.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult taskResult = (HttpResult) task.result;
        // Only result code 0 is parsed. Any other code leaves the current items untouched.
        if (taskResult.code == 0) {
            JSONArray array = taskResult.data.optJSONArray("weeklylist");
            parseModelItems(array, WeeklyReportModelItem.class);
        }
    }

}
