/*
 * Wraps a list of UserinfoBean profiles under the field userinfo. The outer class only stores and
 * returns that list. Each nested profile is a flat set of public fields with matching getters and
 * setters that assign and return values as given. Nothing here sorts, filters or validates
 * entries, so list order and contents are exactly what was last set.
 */
package com.galvimex.project.bean;

import java.util.List;

public class ClassifyInfo {

    /**
     * Null until set; an empty list and a null list are different states, and callers must handle
     * both before iterating.
     */
    public List<UserinfoBean> userinfo;

    /**
     * Returns the live list, so adding or removing items through it changes this object's
     * contents.
     */
    public List<UserinfoBean> getUserinfo() {
        return userinfo;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list are
     * visible here.
     */
    public void setUserinfo(List<UserinfoBean> userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Static nested class, so entries can be created independently of a ClassifyInfo. Compared
     * with BeckoningInfo's ToUserBean it adds beck_count and is_beck and lacks mobile, openid,
     * wx_no, close, create_time and update_time.
     */
    public static class UserinfoBean {

        public int age;
        public String annual_income;
        public String autograph;
        /**
         * beck_count and is_beck are separate ints; changing one through its setter leaves the
         * other as it was.
         */
        public int beck_count;
        /**
         * birthday and age are independent fields, so nothing keeps them consistent.
         */
        public String birthday;
        public String channel;
        public String city;
        public int client;
        public String constell;
        public String education;
        public String emotion;
        public String family;
        /**
         * fid and uid are separate ints; nothing here links or checks them against each other.
         */
        public int fid;
        public String header_url;
        public int height;
        public String hometown;
        /**
         * The is_ fields are ints, not booleans, so values other than 0 and 1 are stored without
         * complaint.
         */
        public int is_beck;
        public int is_drink;
        public int is_smoke;
        public int is_tj;
        public int is_want_children;
        public String job;
        /**
         * latitude and longitude are strings, so numeric use needs a parse that can fail on empty
         * or malformed text.
         */
        public String latitude;
        public String longitude;
        public int mar_history;
        /**
         * mar_time holds text and mar_history holds an int; neither is derived from the other.
         */
        public String mar_time;
        public String nation;
        public String nickname;
        public String pers_label;
        /**
         * The rz_ fields, like sex, shape and type, are bare int codes with no constants or range
         * checks in this class.
         */
        public int rz_header;
        public int rz_jf;
        public int rz_sf;
        public int rz_xl;
        public int sex;
        public int shape;
        public int type;
        public int uid;
        /**
         * vip_exprie is an int here and in ToUserBean, and keeps that spelling in its getter and
         * setter.
         */
        public int vip_exprie;
        /**
         * wopenid is the only openid-style field in this profile; there is no plain openid field
         * here.
         */
        public String wopenid;

        /**
         * Getters hand back the field values untouched, and String getters return null for
         * anything never set.
         */
        public int getAge() {
            return age;
        }

        public String getAnnual_income() {
            return annual_income;
        }

        public String getAutograph() {
            return autograph;
        }

        public int getBeck_count() {
            return beck_count;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getChannel() {
            return channel;
        }

        public String getCity() {
            return city;
        }

        public int getClient() {
            return client;
        }

        public String getConstell() {
            return constell;
        }

        public String getEducation() {
            return education;
        }

        public String getEmotion() {
            return emotion;
        }

        public String getFamily() {
            return family;
        }

        public int getFid() {
            return fid;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getHeight() {
            return height;
        }

        public String getHometown() {
            return hometown;
        }

        public int getIs_beck() {
            return is_beck;
        }

        public int getIs_drink() {
            return is_drink;
        }

        public int getIs_smoke() {
            return is_smoke;
        }

        public int getIs_tj() {
            return is_tj;
        }

        public int getIs_want_children() {
            return is_want_children;
        }

        public String getJob() {
            return job;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMar_history() {
            return mar_history;
        }

        public String getMar_time() {
            return mar_time;
        }

        public String getNation() {
            return nation;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPers_label() {
            return pers_label;
        }

        public int getRz_header() {
            return rz_header;
        }

        public int getRz_jf() {
            return rz_jf;
        }

        public int getRz_sf() {
            return rz_sf;
        }

        public int getRz_xl() {
            return rz_xl;
        }

        public int getSex() {
            return sex;
        }

        public int getShape() {
            return shape;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public int getVip_exprie() {
            return vip_exprie;
        }

        public String getWopenid() {
            return wopenid;
        }

        /**
         * Setters only assign; none validates input or updates a related field, such as age from
         * birthday.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public void setAnnual_income(String annual_income) {
            this.annual_income = annual_income;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public void setBeck_count(int beck_count) {
            this.beck_count = beck_count;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setClient(int client) {
            this.client = client;
        }

        public void setConstell(String constell) {
            this.constell = constell;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public void setEmotion(String emotion) {
            this.emotion = emotion;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setHometown(String hometown) {
            this.hometown = hometown;
        }

        public void setIs_beck(int is_beck) {
            this.is_beck = is_beck;
        }

        public void setIs_drink(int is_drink) {
            this.is_drink = is_drink;
        }

        public void setIs_smoke(int is_smoke) {
            this.is_smoke = is_smoke;
        }

        public void setIs_tj(int is_tj) {
            this.is_tj = is_tj;
        }

        public void setIs_want_children(int is_want_children) {
            this.is_want_children = is_want_children;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMar_history(int mar_history) {
            this.mar_history = mar_history;
        }

        public void setMar_time(String mar_time) {
            this.mar_time = mar_time;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPers_label(String pers_label) {
            this.pers_label = pers_label;
        }

        public void setRz_header(int rz_header) {
            this.rz_header = rz_header;
        }

        public void setRz_jf(int rz_jf) {
            this.rz_jf = rz_jf;
        }

        public void setRz_sf(int rz_sf) {
            this.rz_sf = rz_sf;
        }

        public void setRz_xl(int rz_xl) {
            this.rz_xl = rz_xl;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setVip_exprie(int vip_exprie) {
            this.vip_exprie = vip_exprie;
        }

        public void setWopenid(String wopenid) {
            this.wopenid = wopenid;
        }
    }
}
