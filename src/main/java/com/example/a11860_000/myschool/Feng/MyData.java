/*
 * Wraps a status code, an info string and one nested DataBean with three string fields; the
 * getters and setters store and return values unchanged.
 */
package com.example.a11860_000.myschool.Feng;

public class MyData {

    private int code;
    private String info;
    /**
     * A single object rather than a list, and null until setData is called, so a chained call such
     * as getData().getUsername() needs a null check first.
     */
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

        private String username;
        private String head_pic;
        private String alipay;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public String getAlipay() {
            return alipay;
        }

        public void setAlipay(String alipay) {
            this.alipay = alipay;
        }
    }
}
