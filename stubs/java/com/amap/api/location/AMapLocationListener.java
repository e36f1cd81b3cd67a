// Stand-in for AMap location SDK's AMapLocationListener: written from this project's callers.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
