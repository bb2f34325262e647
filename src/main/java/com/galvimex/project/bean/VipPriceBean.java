/*
 * Holds two VipInterBean objects, each just a list of Strings under android, and a list of
 * VipListBean entries, all reached through public fields or through plain getters and setters that
 * assign or return them unchanged. Nothing here sorts, filters or totals the entries, so callers
 * get the lists in whatever order they were set.
 */
package com.galvimex.project.bean;

import java.util.List;

public class VipPriceBean {

    /**
     * vip_img and vip_inter share the VipInterBean type, so both expose the same single android
     * list, but they are separate fields and setting one leaves the other unchanged.
     */
    public VipInterBean vip_img;
    public VipInterBean vip_inter;
    public List<VipListBean> vip_list;

    public VipInterBean getVip_img() {
        return vip_img;
    }

    public VipInterBean getVip_inter() {
        return vip_inter;
    }

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setVip_img(VipInterBean vip_img) {
        this.vip_img = vip_img;
    }

    public void setVip_inter(VipInterBean vip_inter) {
        this.vip_inter = vip_inter;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    public static class VipInterBean {
        /**
         * android stays null until it is set, so for callers that iterate it an empty list and a
         * missing one are different states.
         */
        public List<String> android;

        public List<String> getAndroid() {
            return android;
        }

        public void setAndroid(List<String> android) {
            this.android = android;
        }
    }

    public static class VipListBean {

        public String app_id;
        public int cost_type;
        public int day;
        public String from_cli;
        public int id;
        /**
         * price and o_price are Strings that are never checked to be numeric, so comparing or
         * adding them needs parsing first, e.g. new BigDecimal("30.00").
         */
        public String o_price;
        /**
         * ord is a plain int stored with each entry and vip_list is not reordered by it here, so
         * showing entries in ord order needs an explicit sort, e.g. with
         * Comparator.comparingInt(VipListBean::getOrd).
         */
        public int ord;
        public String price;
        public int status;
        public int stick_day;
        public String tag;
        public String title;
        public int type;
        public int version;

        public String getApp_id() {
            return app_id;
        }

        public int getCost_type() {
            return cost_type;
        }

        public int getDay() {
            return day;
        }

        public String getFrom_cli() {
            return from_cli;
        }

        public int getId() {
            return id;
        }

        public String getO_price() {
            return o_price;
        }

        public int getOrd() {
            return ord;
        }

        public String getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getStick_day() {
            return stick_day;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getVersion() {
            return version;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public void setCost_type(int cost_type) {
            this.cost_type = cost_type;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setFrom_cli(String from_cli) {
            this.from_cli = from_cli;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setO_price(String o_price) {
            this.o_price = o_price;
        }

        public void setOrd(int ord) {
            this.ord = ord;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStick_day(int stick_day) {
            this.stick_day = stick_day;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * version, day and stick_day are ints that default to 0, so a 0 read back cannot tell an
         * unset value from an explicit zero.
         */
        public void setVersion(int version) {
            this.version = version;
        }
    }
}
