/*
 * Wraps the prepared WeChat Pay order one level deep under wx_order, so every field is read
 * through getWx_order(). Even timestamp arrives as a string, because the order is passed on as
 * received and not parsed here.
 */
package com.galvimex.project.bean;

import com.google.gson.annotations.SerializedName;

/**
 * An order ready for WeChat Pay: {wx_order:{appid, partnerid, prepayid, package, noncestr,
 * timestamp, sign}}, all strings, handed unchanged to the WeChat PayReq.
 */
public class WXPayBean {
    public WxOrderBean wx_order;

    public WxOrderBean getWx_order() {
        return wx_order;
    }

    public static class WxOrderBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword; packageX is accepted too.
         */
        @SerializedName(value = "package", alternate = "packageX")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
