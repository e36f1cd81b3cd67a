package com.midera.HAListView;

import android.content.Context;
import android.view.View;

import com.midera.HAModel.HAModel;

/**
 * Holds the views of one list row. The adapter calls init once with the inflated row, then
 * notifyModelChanged for every model the row shows; onModelToUI copies the model into the views.
 */
public abstract class HAListItemViewHolder<M extends HAModel, L extends HAListItemViewHolder.HAListItemViewListener> {

    /** Marker for the listener a holder reports its events to. */
    public interface HAListItemViewListener {
    }

    /** A listener that is told which model a tapped row shows. */
    public interface HAListItemViewClickListener extends HAListItemViewListener {
        void onClickListItem(HAModel model);
    }

    protected Context context;
    protected M model;
    protected L listener;
    protected Object tag;

    public abstract void init(View view);

    public abstract int getResId();

    protected abstract void onModelToUI();

    @SuppressWarnings("unchecked")
    public void notifyModelChanged(HAModel model) {
        this.model = (M) model;
        onModelToUI();
    }

    public void destroy() {
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public M getModel() {
        return model;
    }

    public L getListener() {
        return listener;
    }

    @SuppressWarnings("unchecked")
    public void setListener(HAListItemViewListener listener) {
        this.listener = (L) listener;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
