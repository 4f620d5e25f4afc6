/*
 * Holds an int code, an info string and a data string, with getters and setters only.
 */
package com.example.a11860_000.myschool.Feng.WXZFBPay;

public class ZFBPay {

    private int code;
    private String info;
    /**
     * A plain String, not a nested object, so any structure inside it is left for the caller to
     * parse.
     */
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
