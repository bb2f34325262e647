/*
 * Holds the user's session state in a lazily created, process-wide singleton. Flags and the login
 * and user-info objects are stored as Gson JSON in the "user_data" SharedPreferences store. Server
 * time, city, district, address, avatar URL, location and status live only in memory. The login
 * and user-info objects are read back on first access and cached, and the save methods update the
 * cache and the store together. clearSession wipes the store and drops the instance.
 */
package app.filter.options;

import com.blankj.utilcode.util.SPUtils;

import app.http.GsonFactory;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.galvimex.project.bean.LoginBean;
import com.galvimex.project.bean.UserinfoDetailBean;

public class UserSession {
  /**
   * clearSession sets this back to null, so a reference kept from before logout still points at
   * the discarded object and its in-memory fields.
   */
  public static UserSession INSTANCE = null;

  /**
   * 获取单例
   */
  public static UserSession getInstance() {
    if (INSTANCE == null) {
      synchronized (UserSession.class) {
        if (INSTANCE == null) {
          INSTANCE = new UserSession();
        }
      }
    }
    return INSTANCE;
  }

  public UserSession() {
    this.preferences = SPUtils.getInstance("user_data");
  }

  public final SPUtils preferences;
  public long serverTime;
  public String city, district;
  public String avatarUrl;
  public String address;
  public AMapLocation location;
  public LoginBean loginBean;
  public int status;

  /**
   * 设置是否已引导
   */
  public void setGuided(boolean guided) {
    preferences.put("sp_is_guided", guided);
  }

  /**
   * 是否已引导
   */
  public boolean isGuided() {
    return preferences.getBoolean("sp_is_guided");
  }

  /**
   * 用户信息
   */
  public LoginBean getLoginBean() {
    // Cached after the first successful parse. If nothing is stored, each call returns a new empty
    // LoginBean that is not cached, so edits to it are lost unless passed to saveLogin.
    if (loginBean == null) {
      String json = preferences.getString("login_data");
      Gson gson = GsonFactory.getGson();
      if (json != null) {
        loginBean = gson.fromJson(json, LoginBean.class);
      }
    }
    return loginBean == null ? new LoginBean() : loginBean;
  }

  public String getUserSig() {
    String sig = getLoginBean().getUser_sig();
    return sig == null ? "" : sig;
  }

  /**
   * 获取Uid
   */
  public String getUid() {
    String uid = getLoginBean().getUid();
    return uid == null ? "" : uid;
  }

  /**
   * 获取头像
   */
  public String getAvatarUrl() {
    // Set only by saveLogin and saveUserInfo; on a fresh instance it is null until one of them
    // runs, even when the stored login JSON holds header_url.
    return avatarUrl;
  }

  /**
   * 获取token
   */
  public String getToken() {
    String token = getLoginBean().getToken();
    return token == null ? "" : token;
  }

  /**
   * 设置注册协议
   */
  public void setProtocolAccepted(boolean accepted) {
    preferences.put("PROTOCOL", accepted);
  }

  /**
   * 是否接受注册协议
   */
  public boolean isProtocolAccepted() {
    return preferences.getBoolean("PROTOCOL");
  }

  /**
   * 设置是否非首次启动
   */
  public void setNotFirstLaunch(boolean notFirstLaunch) {
    preferences.put("sp_is_not_first", notFirstLaunch);
  }

  /**
   * 是否非首次启动
   */
  public boolean isNotFirstLaunch() {
    return preferences.getBoolean("sp_is_not_first");
  }

  /**
   * 服务器时间
   */
  public long getServerTime() {
    return serverTime;
  }

  /**
   * 设置服务器时间
   */
  public void setServerTime(long expiredTime) {
    this.serverTime = expiredTime;
  }

  /**
   * 获取城市
   */
  public String getCity() {
    return city;
  }

  /**
   * 设置城市
   */
  public void setCity(String city) {
    this.city = city;
  }

  /**
   * 地址
   */
  public String getAddress() {
    return address;
  }

  /**
   * 设置地址
   */
  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * 获取区域
   */
  public String getDistrict() {
    return district;
  }

  /**
   * 设置区域
   */
  public void setDistrict(String district) {
    this.district = district;
  }

  /**
   * 用户信息
   */
  public UserinfoDetailBean.UserInfoBean userInfo;

  /**
   * 获取用户信息
   */
  public UserinfoDetailBean.UserInfoBean getUserInfo() {
    if (userInfo == null) {
      String json = preferences.getString("user_data");
      Gson gson = GsonFactory.getGson();
      if (json != null) {
        userInfo = gson.fromJson(json, UserinfoDetailBean.UserInfoBean.class);
      }
    }
    return userInfo == null ? new UserinfoDetailBean.UserInfoBean() : userInfo;
  }

  /**
   * 保存用户信息
   */
  public void saveUserInfo(UserinfoDetailBean.UserInfoBean userinfoBean) {
    this.userInfo = userinfoBean;

    // Copies certification, VIP expiry and avatar into the login object and persists it, so
    // isCertified, isVip and isVerificationSubmitted see the new values; rz_jf from user info is
    // stored as rz_self.
    LoginBean bean = getLoginBean();
    bean.setRz_self(userinfoBean.getRz_jf());
    bean.setVip_exprie(userinfoBean.getVip_exprie());
    bean.setRz_sf(userinfoBean.getRz_sf());
    bean.setHeader_url(userinfoBean.getHeader_url());
    saveLogin(bean);

    avatarUrl = userinfoBean.getHeader_url();
    Gson gson = GsonFactory.getGson();
    preferences.put("user_data", gson.toJson(userinfoBean));
  }

  /**
   * 保存登陆信息
   */
  public void saveLogin(LoginBean loginbean) {
    this.loginBean = loginbean;
    avatarUrl = loginBean.getHeader_url();

    // isLoggedIn reads this flag, not whether login_data exists.
    preferences.put("isLogin", true);
    Gson gson = GsonFactory.getGson();
    preferences.put("login_data", gson.toJson(loginbean));
  }

  /**
   * 是否实名认证
   */
  public boolean isCertified() {
    LoginBean login = getLoginBean();
    // True only when rz_status is 1 and rz_self is 0: certification is required and its fee is
    // unpaid. Every caller then sends the user to certification.
    return login.getRz_status() == 1 && login.getRz_self() == 0;
  }

  /**
   * 是否是会员
   */
  public boolean isVip() {
    LoginBean loginBean = getLoginBean();
    long vipExpire = loginBean.getVip_exprie();
    // serverTime lives only in memory and starts at 0, so until setServerTime runs, any positive
    // expiry counts: an expiry of 500 with serverTime 0 gives true.
    return vipExpire > serverTime;
  }

  /**
   * 是否登陆
   */
  public boolean isLoggedIn() {
    return preferences.getBoolean("isLogin");
  }

  /**
   * 是否提交认证信息
   */
  public boolean isVerificationSubmitted() {
    // Any nonzero rz_sf counts as submitted; only 2 counts as face-verified in isFaceVerified.
    return getLoginBean().getRz_sf() != 0;
  }

  /**
   * 是否认证人脸
   */
  public boolean isFaceVerified() {
    return getLoginBean().getRz_sf() == 2;
  }

  /**
   * 退出登陆
   */
  public void clearSession() {
    loginBean = null;
    // Removes every key in the store, including the guide, protocol and first-launch flags, not
    // only login data.
    preferences.clear(true);
    INSTANCE = null;
  }

  /**
   * 当前用户位置信息
   */
  public AMapLocation getLocation() {
    return location;
  }

  /**
   * 设置当前用户位置信息
   */
  public void setLocation(AMapLocation location) {
    this.location = location;
  }

  /**
   * 设置性别
   */
  public void setSex(int sex) {
    LoginBean loginBean = getLoginBean();
    loginBean.setSex(sex);
    saveLogin(loginBean);
  }

  /**
   * 获取状态
   */
  public int getStatus() {
    return status;
  }

  /**
   * 设置状态
   */
  public void setStatus(int status) {
    this.status = status;
  }
}
