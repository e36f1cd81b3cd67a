package com.jalnezo.trainee.Adapter;

import android.content.Context;

import com.jalnezo.trainee.Model.WorkGridModelItem;

import java.util.List;

/**
 * Report grid (type 3 items) of the old Work page; cells look like WorkGridAdapter's.
 */
public class WorkGridReportAdapter extends WorkGridAdapter {

    public WorkGridReportAdapter(Context context, List<WorkGridModelItem> list) {
        super(context, list);
    }
}
