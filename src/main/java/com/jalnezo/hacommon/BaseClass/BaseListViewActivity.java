/*
 * Base activity for a paged pull-to-refresh list whose items live in an HAListModel shown through
 * an HAListViewAdapter. Pull gestures call refreshData, which builds an HTTP task, attaches
 * filters and hands it to HttpRequest; the task then calls back into this activity's filter
 * methods. The build-params hook sends the page cursor. The success hook stores the next cursor
 * and switches the pull mode, while the failed and canceled hooks only end the refresh animation.
 * Subclasses supply the list model and may override the adapter.
 */
package com.jalnezo.hacommon.BaseClass;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.jalnezo.hacommon.HttpTaskFilters.HttpTaskClearModelItemsFilter;
import com.jalnezo.hacommon.Request.HttpRequest;
import com.jalnezo.hacommon.Request.HttpResult;
import com.jalnezo.trainee.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.midera.HAHttpRequest.HAHttpTask;
import com.midera.HAHttpRequest.HAHttpTaskExecutor;
import com.midera.HAListView.HAListItemViewHolder;
import com.midera.HAListView.HAListViewAdapter;
import com.midera.HAModel.HAListModel;

public abstract class BaseListViewActivity<M extends HAListModel, V extends HAListItemViewHolder> extends BaseActivity implements
        HAListViewAdapter.HAListViewListener<V>,
        PullToRefreshBase.OnRefreshListener2<ListView>,
        HAHttpTask.HAHttpTaskBuildParamsFilter,
        HAHttpTask.HAHttpTaskEnterQueueFilter,
        HAHttpTask.HAHttpTaskSucceededFilter,
        HAHttpTask.HAHttpTaskFailedFilter,
        HAHttpTask.HAHttpTaskCanceledFilter {

    @Bind(R.id.list_view)
    protected PullToRefreshListView listView;

    /**
     * Built once in onCreate; its listModel holds the items that the clear filter empties and the
     * empty indicator checks.
     */
    public HAListViewAdapter<M, V> adapter;

    /**
     * Paging cursor taken from the last accepted response's "nextpage"; null or empty means the
     * next request carries no page parameter.
     */
    protected String nextPage;
    /**
     * Never assigned here; a subclass sets it to get the placeholder shown on an empty result and
     * hidden while loading.
     */
    protected LinearLayout emptyIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only the first onCreate on this instance builds the adapter and model, and it does so
        // before super.onCreate, so later calls keep the existing items.
        if (adapter == null) {
            adapter = requireAdapter();
            adapter.listModel = requireListModel();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Lets each visible row's view holder release its resources, then nulls listView so
        // callbacks arriving later return early or skip the view.
        if (listView != null && listView.getRefreshableView() != null) {
            listView.getRefreshableView().setEnabled(false);
            for (int i = 0; i < listView.getRefreshableView().getChildCount(); i++) {
                View childView = listView.getRefreshableView().getChildAt(i);
                if (childView.getTag() != null) {
                    if (childView.getTag() instanceof HAListItemViewHolder) {
                        HAListItemViewHolder holder = (HAListItemViewHolder) childView.getTag();
                        if (holder != null) {
                            holder.destroy();
                        }
                    }
                }
            }
            listView = null;
        }
    }

    public abstract M requireListModel();

    /**
     * Overridable; the default adapter uses this activity both as context and as the row listener.
     */
    public HAListViewAdapter requireAdapter() {
        return new HAListViewAdapter(this, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up keeps the current items and asks for the page in nextPage; pull-down below
        // reloads from scratch.
        refreshData(false, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshData(true, null);
    }

    //HAHttpTask.HAHttpTaskBuildParamsFilter
    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask httpTask) {
        // The cursor goes out under both "nextpage" and "page"; with no cursor neither key is
        // added.
        if (!TextUtils.isEmpty(nextPage)) {
            httpTask.request.params.put("nextpage", nextPage);
            httpTask.request.params.put("page", nextPage);
        }
    }

    //HAHttpTask.HAHttpTaskEnterQueueFilterExecute
    @Override
    public void onHAHttpTaskEnterQueueFilterExecute(HAHttpTask httpTask) {
        // Hides the placeholder when the task is queued, so it is not shown during loading.
        if (emptyIndicator != null) {
            emptyIndicator.setVisibility(View.GONE);
        }
    }

    //HAHttpTask.HAHttpTaskSucceededFilter
    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask httpTask) {
        if (listView == null) {
            return;
        }

        listView.onRefreshComplete();
        HttpResult result = (HttpResult) httpTask.result;

        // Example: code 0 with data {"nextpage":"3"} stores "3" and sets BOTH, enabling pull-up;
        // with the key missing, optString gives "", so only pull-down stays. If neither condition
        // holds, the cursor and mode are left as they were, but the adapter is still refreshed.
        if (result.code == 0 || result.resultCode == 1) {
            nextPage = result.data.optString("nextpage");
            if (TextUtils.isEmpty(nextPage)) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

        adapter.notifyDataSetChanged();

        if (emptyIndicator != null) {
            // The placeholder shows only when the model has zero items after this response.
            if (adapter.listModel.modelItems.size() > 0) {
                emptyIndicator.setVisibility(View.GONE);
            } else {
                emptyIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    //HAHttpTask.HAHttpTaskFailedFilterExecute
    @Override
    public void onHAHttpTaskFailedFilterExecute(HAHttpTask httpTask) {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    //HAHttpTask.HAHttpTaskCanceledFilterExecute
    @Override
    public void onHAHttpTaskCanceledFilterExecute(HAHttpTask httpTask) {
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    public HAHttpTask refreshData(boolean clearItemsFirst, HAHttpTaskExecutor.HAHttpTaskCompletedListener completedListener) {
        HAHttpTask httpTask = HttpRequest.makeTask(this);
        // Full refresh: clears the cursor so no page key is sent, and adds a filter that empties
        // the model's items as part of the task.
        if (clearItemsFirst) {
            nextPage = null;

            HttpTaskClearModelItemsFilter httpTaskClearModelItemsFilter = new HttpTaskClearModelItemsFilter();
            httpTaskClearModelItemsFilter.listModel = adapter.listModel;
            httpTask.addFilter(httpTaskClearModelItemsFilter);
        }
        // The model joins the task only if it implements HAHttpTaskFilter; the order is clear
        // filter, then model, then this activity.
        if (adapter.listModel instanceof HAHttpTask.HAHttpTaskFilter) {
            httpTask.addFilter((HAHttpTask.HAHttpTaskFilter) adapter.listModel);
        }
        httpTask.addFilter(this);
        HttpRequest.getInstance().execute(httpTask, completedListener);
        return httpTask;
    }

    /**
     * Builds the same filter chain as a full refresh, but passes it to HttpRequest.getCacheData
     * instead of execute and returns nothing.
     */
    public void getCacheData(HAHttpTaskExecutor.HAHttpTaskCompletedListener completedListener) {
        HAHttpTask httpTask = HttpRequest.makeTask(this);

        nextPage = null;
        HttpTaskClearModelItemsFilter httpTaskClearModelItemsFilter = new HttpTaskClearModelItemsFilter();
        httpTaskClearModelItemsFilter.listModel = adapter.listModel;
        httpTask.addFilter(httpTaskClearModelItemsFilter);

        if (adapter.listModel instanceof HAHttpTask.HAHttpTaskFilter) {
            httpTask.addFilter((HAHttpTask.HAHttpTaskFilter) adapter.listModel);
        }
        httpTask.addFilter(this);
        HttpRequest.getInstance().getCacheData(httpTask, completedListener);
    }

}
