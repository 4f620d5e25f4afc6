/*
 * Data holder of an int code, an info string and a nested DataBean with alipay and payment
 * strings. Nothing is computed or checked here.
 */
package com.example.a11860_000.myschool.Feng;

public class WithdrawalsFeng {

    private int code;
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
     * Both fields are Strings and stay null until they are set, so callers must null-check them
     * before any comparison or parse.
     */
    public static class DataBean {

        private String alipay;
        private String payment;

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }
    }
}
