// Stand-in for AMap location SDK's AMapLocationClientOption: written from this project's callers.
// Hight_Accuracy uses both the GPS and the network provider; onceLocationLatest or the SignIn purpose
// ask for a single fix.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode { Hight_Accuracy }

    public enum AMapLocationPurpose { SignIn }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    boolean once, needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean onceLatest) {
        if (onceLatest) once = true;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        if (purpose == AMapLocationPurpose.SignIn) once = true;
    }
}
