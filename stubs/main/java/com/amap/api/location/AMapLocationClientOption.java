// Stand-in for the AMap location SDK (a device's location fix can't be had here).
package com.amap.api.location;

/** How a client should locate; the stand-in client always reports a single fix. */
public class AMapLocationClientOption {
    private AMapLocationPurpose locationPurpose;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public enum AMapLocationPurpose {
        SignIn
    }

    public AMapLocationClientOption setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        onceLocationLatest = latest;
        return this;
    }
}
