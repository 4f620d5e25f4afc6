/*
 * Carries a status code, an info string and one DataBean whose only field is school_id, stored as
 * a String; the accessors pass values through unchanged.
 */
package com.example.a11860_000.myschool.Feng;

public class MySchoolIdFeng {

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
         * Kept as text, so a numeric comparison needs an explicit parse.
         */
        private String school_id;

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }
    }
}
