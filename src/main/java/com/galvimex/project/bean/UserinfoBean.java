/*
 * Holds one flat user record as mutable state: each field is public and has a matching getter and
 * setter that read or assign it directly, with no checks, conversions or derived values, so code
 * may use the fields and the accessors interchangeably. Numeric fields start at 0 and text fields
 * at null until something assigns them.
 */
package com.galvimex.project.bean;

/**
 * Its name differs only in letter case from the nested UserInfoBean inside UserinfoDetailBean, and
 * that type keeps age as an int where this one keeps a String. Values moved between the two need
 * converting, for example age "28" here becomes the int 28 there.
 */
public class UserinfoBean {
    public String age;
    public String autograph;
    /**
     * Like every int field here, b_active_time cannot hold null, so an unset value reads as 0 and
     * looks the same as an explicit 0.
     */
    public int b_active_time;
    public int b_beck_count;
    public int b_city;
    public int b_tj;
    public int b_vip_exprie;
    public int beck_count;
    /**
     * birthday and mar_time are kept as raw Strings and nothing here parses them, so whoever reads
     * them must check the format.
     */
    public String birthday;
    public int c_city;
    public String city;
    public String constell;
    public String header_url;
    public int height;
    public int is_beck;
    public int is_vip;
    public String mar_time;
    public String nickname;
    public int rz_sf;
    public int rz_xl;
    public int sex;
    public int uid;
    public int vip_exprie;

    /**
     * Accessor names capitalise only the first letter and keep the underscores, so bean
     * introspection derives property names equal to the field names, e.g. getB_active_time gives
     * b_active_time.
     */
    public String getAge() {
        return age;
    }

    public String getAutograph() {
        return autograph;
    }

    public int getB_active_time() {
        return b_active_time;
    }

    public int getB_beck_count() {
        return b_beck_count;
    }

    public int getB_city() {
        return b_city;
    }

    public int getB_tj() {
        return b_tj;
    }

    public int getB_vip_exprie() {
        return b_vip_exprie;
    }

    public int getBeck_count() {
        return beck_count;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getC_city() {
        return c_city;
    }

    public String getCity() {
        return city;
    }

    public String getConstell() {
        return constell;
    }

    public String getHeader_url() {
        return header_url;
    }

    public int getHeight() {
        return height;
    }

    public int getIs_beck() {
        return is_beck;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getMar_time() {
        return mar_time;
    }

    public String getNickname() {
        return nickname;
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

    public int getUid() {
        return uid;
    }

    public int getVip_exprie() {
        return vip_exprie;
    }

    /**
     * Setters assign without validation, so a null or empty String is stored as given and
     * overwrites any earlier value.
     */
    public void setAge(String age) {
        this.age = age;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public void setB_active_time(int b_active_time) {
        this.b_active_time = b_active_time;
    }

    public void setB_beck_count(int b_beck_count) {
        this.b_beck_count = b_beck_count;
    }

    public void setB_city(int b_city) {
        this.b_city = b_city;
    }

    public void setB_tj(int b_tj) {
        this.b_tj = b_tj;
    }

    public void setB_vip_exprie(int b_vip_exprie) {
        this.b_vip_exprie = b_vip_exprie;
    }

    public void setBeck_count(int beck_count) {
        this.beck_count = beck_count;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setC_city(int c_city) {
        this.c_city = c_city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setConstell(String constell) {
        this.constell = constell;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIs_beck(int is_beck) {
        this.is_beck = is_beck;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setMar_time(String mar_time) {
        this.mar_time = mar_time;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVip_exprie(int vip_exprie) {
        this.vip_exprie = vip_exprie;
    }
}
