/*
 * Holds the values of one login record: identity and token strings, profile fields, several int
 * status fields and a long vip_exprie. All of them are public and have plain accessors. toString
 * renders most of these values as text.
 */
package com.galvimex.project.bean;

/**
 * 登录参数
 */

public class LoginBean {

    public String header_url;
    public String hot_app;
    public int isfrist;
    public String login_phone;
    public String nickname;
    public String openid;
    public String other_app;
    public int rz_jf;
    public int rz_status;
    public int sex;
    public String token;
    /**
     * uid is a String here, although the other beans in this package declare uid as an int.
     * Comparing them needs Integer.parseInt or String.valueOf, and parseInt throws
     * NumberFormatException on non-numeric or empty text.
     */
    public String uid;
    public String user_sig;
    public int rz_self;
    public int rz_sf;
    /**
     * A long, wider than the int vip_exprie in DynamicListBean, DataBean and KfBean, so copying it
     * into those fields requires an explicit cast.
     */
    public long vip_exprie;

    public String getHeader_url() {
        return header_url;
    }

    public String getHot_app() {
        return hot_app;
    }

    public int getIsfrist() {
        return isfrist;
    }

    public String getLogin_phone() {
        return login_phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOther_app() {
        return other_app;
    }

    public int getRz_jf() {
        return rz_jf;
    }

    public int getRz_status() {
        return rz_status;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUser_sig() {
        return user_sig;
    }

    public int getRz_self() {
        return rz_self;
    }

    public int getRz_sf() {
        return rz_sf;
    }

    public long getVip_exprie() {
        return vip_exprie;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public void setHot_app(String hot_app) {
        this.hot_app = hot_app;
    }

    public void setIsfrist(int isfrist) {
        this.isfrist = isfrist;
    }

    public void setLogin_phone(String login_phone) {
        this.login_phone = login_phone;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOther_app(String other_app) {
        this.other_app = other_app;
    }

    public void setRz_jf(int rz_jf) {
        this.rz_jf = rz_jf;
    }

    public void setRz_status(int rz_status) {
        this.rz_status = rz_status;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_sig(String user_sig) {
        this.user_sig = user_sig;
    }

    public void setRz_self(int rz_self) {
        this.rz_self = rz_self;
    }

    public void setRz_sf(int rz_sf) {
        this.rz_sf = rz_sf;
    }

    public void setVip_exprie(long vip_exprie) {
        this.vip_exprie = vip_exprie;
    }

    /**
     * Prints thirteen of the sixteen fields: rz_self, rz_sf and vip_exprie do not appear. Strings
     * are quoted except uid, which is appended without quotes, and null strings print as null. The
     * returned text includes the token and user_sig values as stored.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "header_url='" + header_url + '\'' +
                ", hot_app='" + hot_app + '\'' +
                ", isfrist=" + isfrist +
                ", login_phone='" + login_phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", openid='" + openid + '\'' +
                ", other_app='" + other_app + '\'' +
                ", rz_jf=" + rz_jf +
                ", rz_status=" + rz_status +
                ", sex=" + sex +
                ", token='" + token + '\'' +
                ", uid=" + uid +
                ", user_sig='" + user_sig + '\'' +
                '}';
    }
}
