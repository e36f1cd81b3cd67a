package com.jalnezo.trainee.Adapter;

import android.content.Context;

import com.jalnezo.trainee.Model.WorkGridModelItem;

import java.util.List;

/**
 * Change grid (type 2 items) of the old Work page; cells look like WorkGridAdapter's.
 */
public class WorkGridChangeAdapter extends WorkGridAdapter {

    public WorkGridChangeAdapter(Context context, List<WorkGridModelItem> list) {
        super(context, list);
    }
}
