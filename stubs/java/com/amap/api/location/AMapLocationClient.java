// Stand-in for AMap location SDK's AMapLocationClient: a small working replacement written from this project's
// callers. It hands on to Android's LocationManager (GPS and network providers): the newest last known fix is
// reported at once, otherwise the first update; with needAddress the fix is reverse-geocoded by Android's
// Geocoder (field mGeocoder). Results reach the listener on the main thread. Error codes as AMap's:
// 12 no location permission, 13 no provider enabled, 14 no fix within 30 s.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final long TIMEOUT_MS = 30000, INTERVAL_MS = 2000;

    private final Context mContext;
    private final LocationManager mManager;
    private final Geocoder mGeocoder;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location, false);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            fail(14, "定位超时，未获得定位结果");
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
        mManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mGeocoder = new Geocoder(mContext);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        stopLocation();
        mStarted = true;
        if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            post(new AMapLocation(12, "缺少定位权限"));
            return;
        }
        List<String> providers = new ArrayList<>();
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (mManager != null && mManager.isProviderEnabled(p)) providers.add(p);
        }
        if (providers.isEmpty()) {
            post(new AMapLocation(13, "定位服务未开启"));
            return;
        }
        Location last = null;
        for (String p : providers) {
            Location l = mManager.getLastKnownLocation(p);
            if (l != null && (last == null || l.getTime() > last.getTime())) last = l;
        }
        if (last != null) {
            final Location fix = last;
            mMain.post(new Runnable() {
                @Override
                public void run() {
                    deliver(fix, true);
                }
            });
            if (mOption.once) return;
        }
        for (String p : providers) {
            // Updates are requested every 2 s at any distance, and the stub's option offers no way
            // to change this; the library's option also defaults to a 2000 ms interval but lets
            // callers set it.
            mManager.requestLocationUpdates(p, INTERVAL_MS, 0, mUpdates, Looper.getMainLooper());
        }
        if (mOption.once) mMain.postDelayed(mTimeout, TIMEOUT_MS);
    }

    public void stopLocation() {
        mStarted = false;
        mMain.removeCallbacksAndMessages(null);
        if (mManager != null) mManager.removeUpdates(mUpdates);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void deliver(Location fix, boolean cached) {
        if (!mStarted) return;
        AMapLocation result = new AMapLocation(fix, cached);
        if (mOption.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = mGeocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) result.setAddress(list.get(0));
            } catch (Exception e) {
                // no address: the fix is still reported
            }
        }
        if (mOption.once) stopLocation();
        if (mListener != null) mListener.onLocationChanged(result);
    }

    private void fail(int code, String info) {
        stopLocation();
        if (mListener != null) mListener.onLocationChanged(new AMapLocation(code, info));
    }

    private void post(final AMapLocation error) {
        mMain.post(new Runnable() {
            @Override
            public void run() {
                fail(error.errorCode, error.errorInfo);
            }
        });
    }
}
