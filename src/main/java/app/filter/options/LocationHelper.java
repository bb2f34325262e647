/*
 * Fetches one AMap location fix for a caller and hands it over through LocationCallback. Each
 * requestLocation call builds its own client, sets it to return a single fix, and starts it. The
 * listener destroys that client on the first answer and passes on only successful results.
 */
package app.filter.options;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
  public interface LocationCallback {
    void onLocation(AMapLocation aMapLocation);
  }

  public static void requestLocation(Context context, LocationCallback callback) {
    //初始化client
    AMapLocationClient locationClient = new AMapLocationClient(context);
    //设置定位回调监听
    locationClient.setLocationListener(new AMapLocationListener() {
      @Override
      public void onLocationChanged(AMapLocation aMapLocation) {
        // A once-only request gets one answer, after which the client is released.
        locationClient.onDestroy();
        // A null result or a nonzero error code is dropped, so the callback never runs for a
        // failed fix.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
          callback.onLocation(aMapLocation);
        }
      }
    });
    AMapLocationClientOption option = new AMapLocationClientOption();
    //获取一次定位结果：
    option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
    option.setOnceLocation(true);
    // Once-only mode makes the client deliver a single answer, which is why destroying it in the
    // listener ends the request.
    option.setOnceLocationLatest(true);
    //设置定位参数
    locationClient.setLocationOption(option);
    locationClient.setLocationOption(option);
    //先停止再开始定位
    locationClient.stopLocation();
    locationClient.startLocation();
  }
}
