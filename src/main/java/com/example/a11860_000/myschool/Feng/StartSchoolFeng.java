/*
 * Holds a status code, an info string and one DataBean pairing a String id with a schoolname; the
 * accessors store and return values as given.
 */
package com.example.a11860_000.myschool.Feng;

public class StartSchoolFeng {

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
         * A String here, unlike the int ids in SchoolFeng and SearchSchoolFeng, so it must be
         * parsed before it is compared with those.
         */
        private String id;
        private String schoolname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
