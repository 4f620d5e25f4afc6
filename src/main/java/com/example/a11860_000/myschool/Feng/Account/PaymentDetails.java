/*
 * Holds one response made of a status code, an info text and a list of payment records, each with
 * type, category, payment time and an order field, all as strings. Nothing here computes, sorts or
 * validates; callers read the list and format it themselves.
 */
package com.example.a11860_000.myschool.Feng.Account;

import java.util.List;

public class PaymentDetails {

    private int code;
    private String info;
    /**
     * Stays null until setData is called, so code that walks the list must check for null as well
     * as for an empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        private String cat;
        /**
         * A String, not a number, so ordering payments by time or doing date math needs parsing by
         * the caller first.
         */
        private String payment_time;
        /**
         * The double underscore is part of the field name and its accessors; any binding that
         * matches by field name depends on it staying exactly so.
         */
        private String sch__order;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCat() {
            return cat;
        }

        public void setCat(String cat) {
            this.cat = cat;
        }

        public String getPayment_time() {
            return payment_time;
        }

        public void setPayment_time(String payment_time) {
            this.payment_time = payment_time;
        }

        public String getSch__order() {
            return sch__order;
        }

        public void setSch__order(String sch__order) {
            this.sch__order = sch__order;
        }
    }
}
