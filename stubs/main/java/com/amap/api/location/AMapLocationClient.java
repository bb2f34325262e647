// Stand-in for the AMap location SDK: a device's location fix can't be had here, so it comes from system properties.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * startLocation() reports one fix, later on the main looper, built from the system properties
 * amap.latitude, amap.longitude, amap.province and amap.city. Without latitude and longitude it
 * reports error 12 (no location permission or fix), as the real client does on a device
 * that cannot locate.
 */
public class AMapLocationClient {
    public static final int ERROR_NO_FIX = 12;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    /**
     * The context is ignored here, while the AMap client uses it to reach the device's location
     * services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Kept for the API: every start reports exactly one fix, the only mode this project uses. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(this::report);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Stops and drops the listener; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        AMapLocation location = new AMapLocation("lbs");
        String latitude = System.getProperty("amap.latitude");
        String longitude = System.getProperty("amap.longitude");
        if (latitude == null || longitude == null) {
            location.setErrorCode(ERROR_NO_FIX);
            location.setErrorInfo("no location fix: set amap.latitude and amap.longitude");
        } else {
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
            location.setProvince(System.getProperty("amap.province"));
            location.setCity(System.getProperty("amap.city"));
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
