/*
 * Holds a status code, an info string and a list of entries pairing an int id with a schoolname
 * string, exposed through pass-through accessors.
 */
package com.example.a11860_000.myschool.Feng;

import java.util.List;

public class SchoolFeng {

    private int code;
    private String info;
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

        /**
         * Here id is an int, while StartSchoolFeng stores its id as a String, so moving ids
         * between the two needs a conversion.
         */
        private int id;
        private String schoolname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }
    }
}
