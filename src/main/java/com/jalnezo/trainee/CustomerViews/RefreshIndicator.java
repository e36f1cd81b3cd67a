/*
 * Acts as a loading indicator driven by HAHttpTask callbacks. It becomes visible when a task
 * enters the queue and is set to GONE when a task succeeds or fails. Each visibility change also
 * looks up the loading_progress child bar on demand.
 */
package com.jalnezo.trainee.CustomerViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.jalnezo.trainee.R;
import com.midera.HAHttpRequest.HAHttpTask;

public class RefreshIndicator extends RelativeLayout implements HAHttpTask.HAHttpTaskEnterQueueFilter, HAHttpTask.HAHttpTaskSucceededFilter, HAHttpTask.HAHttpTaskFailedFilter{

    protected Context context;
    private ProgressBar loadingProgressBar;

    public RefreshIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The lookup repeats on each visibility change until it finds the child, so it still works
        // if the bar is not yet in the layout on the first call.
        if(this.loadingProgressBar == null) {
            this.loadingProgressBar = (ProgressBar) this.findViewById(R.id.loading_progress);
        }
    }

    @Override
    public void onHAHttpTaskEnterQueueFilterExecute(HAHttpTask task) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        setVisibility(GONE);
    }

    @Override
    public void onHAHttpTaskFailedFilterExecute(HAHttpTask task) {
        setVisibility(GONE);
    }
}
