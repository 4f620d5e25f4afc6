/*
 * Holds a status code, an info string and a list of DataBean entries whose only field is a thumb
 * string; the getters and setters pass values straight through.
 */
package com.example.a11860_000.myschool.Feng;

import java.util.List;

public class RoastingTuFeng {

    private int code;
    private String info;
    /**
     * Null until setData runs, so iterating getData() needs a null check.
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

        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
