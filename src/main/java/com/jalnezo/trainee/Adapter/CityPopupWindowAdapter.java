package com.jalnezo.trainee.Adapter;

import android.content.Context;

import com.jalnezo.trainee.Model.CityModel;

import java.util.List;

/**
 * City column of the work place popup, its rows drawn as the area column's.
 */
public class CityPopupWindowAdapter extends AreaPopupWindowAdapter {

    public CityPopupWindowAdapter(Context context, List<CityModel> list, int selectedPosition) {
        super(context, list, selectedPosition);
    }
}
