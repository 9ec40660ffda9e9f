/*
 * Gson target for the payment request a page passes in; the fields are only read through getters
 * and have no setters.
 */
package com.welvador.servicemodel;

import com.google.gson.annotations.SerializedName;

/**
 * What a web page hands over to start a WeChat payment, keyed like AlipayBean: {successRedirect,
 * payment: {partnerid, prepayid, package, noncestr, timestamp, sign}}.
 */
public class WxpayBean {
    private String successRedirect;
    /**
     * Null when the JSON has no payment object.
     */
    private PaymentBean payment;

    public String getSuccessRedirect() {
        return successRedirect;
    }

    public PaymentBean getPayment() {
        return payment;
    }

    public static class PaymentBean {
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the JSON key is mapped onto packageX.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * An absent key leaves 0 here, just as absent text fields stay null.
         */
        private long timestamp;
        private String sign;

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

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
