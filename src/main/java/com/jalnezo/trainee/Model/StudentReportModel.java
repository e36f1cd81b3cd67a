/*
 * Lists one student's reports. The type code given at construction decides which list URL is
 * queried. The build hook picks the URL and adds the student id, and a code-0 response has its
 * "list" array parsed into StudentReportModelItem objects.
 */
package com.jalnezo.trainee.Model;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTask.HAHttpTaskBuildParamsFilter;
import com.midera.HAHttpRequest.HAHttpTask.HAHttpTaskSucceededFilter;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class StudentReportModel extends HAListModel<StudentReportModelItem> implements HAHttpTaskBuildParamsFilter, HAHttpTaskSucceededFilter {

    private int mType;
    private String mStudentId;

    public StudentReportModel(int type, String studentId) {
        mType = type;
        mStudentId = studentId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask haHttpTask) {
        // Only 100014 (diary list) and 100015 (weekly list) set a URL. Any other type falls
        // through the switch and leaves the request URL as it was before this hook.
        switch (mType) {
            case 100014:
                haHttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/diary/list";
                break;
            case 100015:
                haHttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/weekly/list";
                break;
        }
        // The student id is added unconditionally, with no empty check.
        haHttpTask.request.params.put("student_id", mStudentId);
        haHttpTask.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {
        HttpResult result = (HttpResult) haHttpTask.result;

        if (result.code == 0) {
            JSONArray array = result.data.optJSONArray("list");
            this.parseModelItems(array, StudentReportModelItem.class);
        }
    }
}
