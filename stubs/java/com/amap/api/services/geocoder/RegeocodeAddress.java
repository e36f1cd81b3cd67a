// Stand-in for AMap search SDK's RegeocodeAddress: written from this project's callers; the formatted
// address of an android.location.Address ("" when none was found).
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(Address a) {
        if (a == null) {
            formatAddress = "";
        } else if (a.getMaxAddressLineIndex() >= 0) {
            formatAddress = nz(a.getAddressLine(0));
        } else {
            String province = nz(a.getAdminArea());
            String city = a.getLocality() != null ? a.getLocality() : nz(a.getSubAdminArea());
            formatAddress = province + (city.equals(province) ? "" : city) + nz(a.getSubLocality())
                    + nz(a.getThoroughfare()) + nz(a.getSubThoroughfare()) + nz(a.getFeatureName());
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public String getFormatAddress() { return formatAddress; }
}
