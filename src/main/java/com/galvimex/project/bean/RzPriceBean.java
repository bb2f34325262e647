/*
 * Wraps one VipListBean under vip_list; the nested class holds int, String and Object values with
 * direct accessors and no logic. Nothing is computed from price and o_price or from day and
 * stick_day, so each field holds only what was set.
 */
package com.galvimex.project.bean;

public class RzPriceBean {

    /**
     * Null until set, so callers of getVip_list() must check it before reading nested values.
     */
    public VipListBean vip_list;

    public VipListBean getVip_list() {
        return vip_list;
    }

    public void setVip_list(VipListBean vip_list) {
        this.vip_list = vip_list;
    }

    public static class VipListBean {

        /**
         * app_id and tag are declared Object, so they accept any value, and a reader must check
         * the type before using one.
         */
        public Object app_id;
        public int cost_type;
        public int day;
        public int id;
        /**
         * o_price and price are Strings, so no arithmetic or comparison happens here. A caller
         * that converts them, for example with new BigDecimal(price), gets a NumberFormatException
         * on non-numeric text.
         */
        public String o_price;
        /**
         * ord is a plain int; nothing in this class sorts by it or checks its range.
         */
        public int ord;
        public String price;
        public int status;
        public int stick_day;
        public Object tag;
        public String title;
        public int type;
        public int version;

        public Object getApp_id() {
            return app_id;
        }

        public int getCost_type() {
            return cost_type;
        }

        public int getDay() {
            return day;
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

        public Object getTag() {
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

        public void setApp_id(Object app_id) {
            this.app_id = app_id;
        }

        public void setCost_type(int cost_type) {
            this.cost_type = cost_type;
        }

        public void setDay(int day) {
            this.day = day;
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

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
