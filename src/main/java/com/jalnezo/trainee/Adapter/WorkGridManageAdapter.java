package com.jalnezo.trainee.Adapter;

import android.content.Context;

import com.jalnezo.trainee.Model.WorkGridModelItem;

import java.util.List;

/**
 * Manage grid (type 1 items) of the old Work page; cells look like WorkGridAdapter's.
 */
public class WorkGridManageAdapter extends WorkGridAdapter {

    public WorkGridManageAdapter(Context context, List<WorkGridModelItem> list) {
        super(context, list);
    }
}
