// Stand-in for AMap location SDK's AMapLocation: written from this project's callers. A Location (from
// Android's LocationManager) with an error code/info and the address parts Android's Geocoder gave.
// AMap-only data (AOI, building, floor, city and area codes) does not exist here and stays "".
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    int locationType;
    String address = "", province = "", city = "", district = "", street = "", streetNum = "";

    AMapLocation(Location fix, boolean cached) {
        super(fix);
        locationType = cached ? 9 : LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 5;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(Address a) {
        province = nz(a.getAdminArea());
        city = a.getLocality() != null ? a.getLocality() : nz(a.getSubAdminArea());
        district = nz(a.getSubLocality());
        street = nz(a.getThoroughfare());
        streetNum = nz(a.getSubThoroughfare());
        if (a.getMaxAddressLineIndex() >= 0) {
            address = nz(a.getAddressLine(0));
        } else {
            address = province + (city.equals(province) ? "" : city) + district + street + streetNum + nz(a.getFeatureName());
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() { return errorCode; }
    public String getErrorInfo() { return errorInfo; }
    /** 1 GPS, 5 network, 9 last known fix. */
    public int getLocationType() { return locationType; }
    public String getAddress() { return address; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }
    public String getStreet() { return street; }
    public String getStreetNum() { return streetNum; }
    public String getCityCode() { return ""; }
    public String getAdCode() { return ""; }
    public String getAoiName() { return ""; }
    public String getBuildingId() { return ""; }
    public String getFloor() { return ""; }
    /** 1 good (a GPS fix), -1 unknown. */
    public int getGpsAccuracyStatus() { return locationType == 1 ? 1 : -1; }
    public String getLocationDetail() { return "provider:" + getProvider() + " type:" + locationType; }

    @Override
    public String toString() {
        return "errorCode=" + errorCode + " errorInfo=" + errorInfo + " address=" + address + " " + super.toString();
    }
}
