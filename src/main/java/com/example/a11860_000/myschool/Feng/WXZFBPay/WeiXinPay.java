/*
 * Data holder whose code is a String, plus a nested DataBean with seven fields. One of those
 * fields is mapped by Gson from the JSON key "package" through @SerializedName.
 */
package com.example.a11860_000.myschool.Feng.WXZFBPay;

import com.google.gson.annotations.SerializedName;

public class WeiXinPay {

    /**
     * String here, not int as in the sibling holders, so compare it with equals, for example
     * "200".equals(getCode()), not with ==.
     */
    private String code;
    private String info;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested value type; only partnerid is primitive and defaults to 0, while every other field
     * stays null until it is set.
     */
    public static class DataBean {

        private String appid;
        /**
         * Parsed as an int, so a value past Integer.MAX_VALUE or a non-numeric value cannot be
         * held here.
         */
        private int partnerid;
        private String prepayid;
        /**
         * "package" is a Java keyword and cannot be a field name, so Gson reads and writes the
         * JSON key "package" into packageX through this annotation.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as a String, so no numeric conversion or overflow happens when it is stored.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public int getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(int partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
