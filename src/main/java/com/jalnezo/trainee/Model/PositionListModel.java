/*
 * Requests a job list, filtered by optional trade and city ids given to the constructor, and
 * parses the "list" array of a code-0 response into PositionModelItem objects. The ids are never
 * changed after construction, so one instance keeps sending the same filters.
 */
package com.jalnezo.trainee.Model;

import android.text.TextUtils;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTask.HAHttpTaskBuildParamsFilter;
import com.midera.HAHttpRequest.HAHttpTask.HAHttpTaskSucceededFilter;
import com.midera.HAModel.HAListModel;

import org.json.JSONArray;

public class PositionListModel extends HAListModel<PositionModelItem> implements HAHttpTaskBuildParamsFilter, HAHttpTaskSucceededFilter {

    private String mTradeId;
    private String mCityId;

    public PositionListModel(String tradeId, String cityId) {
        this.mTradeId = tradeId;
        this.mCityId = cityId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask haHttpTask) {
        haHttpTask.request.url = "http://api.trainee-service.example:8080/fieldwork/api/student/job/list";
        // Null or empty ids are skipped rather than sent, so a missing filter widens the list
        // instead of sending an empty value. With both ids empty, the request carries neither
        // parameter.
        if (!TextUtils.isEmpty(mTradeId)) {
            haHttpTask.request.params.put("trade_id", mTradeId);
        }
        if (!TextUtils.isEmpty(mCityId)) {
            haHttpTask.request.params.put("city_id", mCityId);
        }
        haHttpTask.request.method = HAHttpTask.HttpMethodGet;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {
        HttpResult result = (HttpResult) haHttpTask.result;

        if (result.code == 0) {
            JSONArray array = result.data.optJSONArray("list");
            this.parseModelItems(array, PositionModelItem.class);
        }
    }
}
