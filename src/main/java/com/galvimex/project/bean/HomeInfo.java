/*
 * Groups several lists and two ints in one object: banner entries, user entries, an untyped
 * stick_list and VIP profile entries, plus refresh and page. Each part is a public field with a
 * getter that returns the stored reference and a setter that replaces it. Lists are therefore
 * shared with callers, not copied, and unset lists are null rather than empty.
 */
package com.galvimex.project.bean;

import java.util.List;

public class HomeInfo {


    public int refresh;
    public List<BannerBean> banner;
    public List<UserinfoBean> userinfo;
    /**
     * Elements are typed only as Object, so readers must test each element's class before casting.
     * A wrong cast fails with ClassCastException where the element is used.
     */
    public List<Object> stick_list;
    public List<VipListBean> vip_list;
    /**
     * A plain int whose accessor pair sits after the list accessors. It reads 0 until set, and
     * nothing here changes it when the lists change.
     */
    public int page;

    public int getRefresh() {
        return refresh;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<UserinfoBean> getUserinfo() {
        return userinfo;
    }

    public List<Object> getStick_list() {
        return stick_list;
    }

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setUserinfo(List<UserinfoBean> userinfo) {
        this.userinfo = userinfo;
    }

    public void setStick_list(List<Object> stick_list) {
        this.stick_list = stick_list;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Each banner entry pairs an int type with two strings, url and img_url. The class does not
     * tie the value of type to which string must be present.
     */
    public static class BannerBean {

        public int type;
        public String url;
        public String img_url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }


    /**
     * A six-field profile summary. Its uid is an int while LoginBean stores uid as a String, so
     * comparing the two needs a conversion on one side.
     */
    public static class VipListBean {

        public String city;
        public String header_url;
        public int height;
        public String nickname;
        public int sex;
        public int uid;

        public String getCity() {
            return city;
        }

        public String getHeader_url() {
            return header_url;
        }

        public int getHeight() {
            return height;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public int getUid() {
            return uid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setHeader_url(String header_url) {
            this.header_url = header_url;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }
}
