// Stand-in for AMap search SDK's GeocodeSearch: a small working replacement written from this project's callers.
// Reverse geocoding hands on to Android's Geocoder (field mGeocoder); the answer reaches
// onRegeocodeSearched on the main thread with code 1000 (found) or 1800 (no address; formatAddress "").
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);
        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Geocoder mGeocoder;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener mListener;

    public GeocodeSearch(Context context) {
        mGeocoder = new Geocoder(context.getApplicationContext());
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        mListener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                Address found = null;
                try {
                    List<Address> list = mGeocoder.getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (list != null && !list.isEmpty()) found = list.get(0);
                } catch (Exception e) {
                    // reported as "no address"
                }
                if (mListener != null) {
                    mListener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(found)), found != null ? 1000 : 1800);
                }
            }
        });
    }
}
