/*
 * Carries only an int code and a text info, stored by the setters and returned by the getters
 * without change.
 */
package com.example.a11860_000.myschool.Feng;

public class FinishJob {

    private int code;
    private String info;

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
}
