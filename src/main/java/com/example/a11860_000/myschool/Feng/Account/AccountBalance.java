/*
 * Holds one response made of a numeric status code, an info text and a single nested record. Each
 * member is a plain getter or setter with no checks, so values are stored exactly as set.
 */
package com.example.a11860_000.myschool.Feng.Account;

public class AccountBalance {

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

    public static class DataBean {

        /**
         * The money amount is kept as a String, so the caller must parse it before any arithmetic
         * and must handle null or non-numeric text.
         */
        private String user_money;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }
    }
}
