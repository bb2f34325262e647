// Stand-in for the AMap location SDK (a device's location fix can't be had here).
package com.amap.api.location;

import android.location.Location;

/** A fix (error code 0) with its province and city, or a failure with a non-zero error code. */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo;
    private String province;
    private String city;

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
