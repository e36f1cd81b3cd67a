/*
 * Empties the attached list model after a request succeeds, so fresh results replace the old
 * items. listModel must be assigned before the filter runs.
 */
package com.jalnezo.hacommon.HttpTaskFilters;

import com.jalnezo.hacommon.Request.HttpResult;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAModel.HAListModel;

public class HttpTaskClearModelItemsFilter implements HAHttpTask.HAHttpTaskSucceededFilter {

    public HAListModel listModel;

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {

        HttpResult httpResult = (HttpResult) task.result;

        if (httpResult.code == 0 || httpResult.resultCode == 1) {
            listModel.modelItems.clear();
        }
    }
}
