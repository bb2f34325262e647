/*
 * Launches a WeChat Pay request from order parameters supplied by the caller. Callers fill a
 * WeChatPayParams through its chained setters, call build to wrap it in a WeChatPay, then call pay
 * with a Context. pay shows a toast and returns if WeChat is not installed. Otherwise it registers
 * the app id with a new IWXAPI and sends a PayReq built from the seven parameters on a new thread;
 * no payment result comes back through this class.
 */
package app.filter.options;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ToastUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 微信支付
 */
public class WeChatPay {
  /**
   * Replaced on each pay call; the background thread uses it to send the request.
   */
  public IWXAPI api;
  /**
   * Parameters copied field by field into the PayReq, unchanged.
   */
  public WeChatPayParams callback;

  /**
   * 参数
   */
  public static class WeChatPayParams {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    /**
     * 创建实例
     */
    public WeChatPay build() {
      return new WeChatPay(this);
    }

    public String getAppId() {
      return appId;
    }

    public WeChatPayParams setAppId(String appId) {
      this.appId = appId;
      return this;
    }

    public WeChatPayParams setPartnerId(String partnerId) {
      this.partnerId = partnerId;
      return this;
    }

    public String getPartnerId() {
      return partnerId;
    }

    public String getPrepayId() {
      return prepayId;
    }

    public WeChatPayParams setPrepayId(String prepayId) {
      this.prepayId = prepayId;
      return this;
    }

    public String getPackageValue() {
      return packageValue;
    }

    public WeChatPayParams setPackageValue(String packageValue) {
      this.packageValue = packageValue;
      return this;
    }

    public String getNonceStr() {
      return nonceStr;
    }

    public WeChatPayParams setNonceStr(String nonceStr) {
      this.nonceStr = nonceStr;
      return this;
    }

    public String getTimeStamp() {
      return timeStamp;
    }

    public WeChatPayParams setTimeStamp(String timeStamp) {
      this.timeStamp = timeStamp;
      return this;
    }

    public String getSign() {
      return sign;
    }

    public WeChatPayParams setSign(String sign) {
      this.sign = sign;
      return this;
    }
  }

  public WeChatPay(WeChatPayParams callback) {
    this.callback = callback;
  }

  /**
   * 是否安装微信
   */
  public static boolean isWeChatInstalled(Context context) {
    // Scans every installed package for WeChat's package name; a null list counts as not
    // installed.
    PackageManager pm = context.getPackageManager();
    List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
    if (packageInfos != null) {
      for (int i = 0; i < packageInfos.size(); i++) {
        if (packageInfos.get(i).packageName.equals("com.tencent.mm")) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * 调起微信支付
   */
  public void pay(Context context) {
    if (!isWeChatInstalled(context)) {
      ToastUtils.showShort("您还没有安装微信哦");
      return;
    }
    // The null app id at creation is filled by registerApp from the parameters before any request
    // is sent.
    api = WXAPIFactory.createWXAPI(context, null);
    api.registerApp(callback.getAppId());

    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        PayReq request = new PayReq();
        request.appId = callback.getAppId();
        request.partnerId = callback.getPartnerId();
        request.prepayId = callback.getPrepayId();
        request.packageValue = callback.getPackageValue();
        request.nonceStr = callback.getNonceStr();
        request.timeStamp = callback.getTimeStamp();
        request.sign = callback.getSign();
        api.sendReq(request);
      }
    };
    // The request is sent off the calling thread, so pay returns before sendReq runs.
    new Thread(runnable).start();
  }
}
