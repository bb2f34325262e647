/*
 * Holds an int count beside a nested DataBean of nine string values. Neither class builds, checks
 * or combines those values; each getter returns the stored string and each setter replaces it.
 */
package com.galvimex.project.bean;

public class CanOCRBean {

    /**
     * Plain int with no bounds; 0 is both the default and a possible stored value.
     */
    public int count;
    /**
     * Null until set, so callers reading the nested strings must check data first.
     */
    public DataBean data;

    public int getCount() {
        return count;
    }

    public DataBean getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, constructible without a CanOCRBean; every field is a String and starts
     * as null.
     */
    public static class DataBean {

        public String faceid;
        public String license;
        public String nonceStr;
        public String orderNo;
        /**
         * sign is held as received and is never recomputed from nonceStr, orderNo or the other
         * fields, so it stays whatever was last assigned.
         */
        public String sign;
        public String ticket;
        public String userId;
        public String version;
        public String wbappid;

        public String getFaceid() {
            return faceid;
        }

        public String getLicense() {
            return license;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getSign() {
            return sign;
        }

        public String getTicket() {
            return ticket;
        }

        public String getUserId() {
            return userId;
        }

        public String getVersion() {
            return version;
        }

        public String getWbappid() {
            return wbappid;
        }

        public void setFaceid(String faceid) {
            this.faceid = faceid;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setWbappid(String wbappid) {
            this.wbappid = wbappid;
        }
    }
}
