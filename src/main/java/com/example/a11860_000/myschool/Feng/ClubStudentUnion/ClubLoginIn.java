/*
 * Holds one response whose data is a single record carrying an admin id and a level, both as
 * strings, next to a status code and info text; nothing here checks them.
 */
package com.example.a11860_000.myschool.Feng.ClubStudentUnion;

public class ClubLoginIn {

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
         * Null until set, so code that reads it from a failed response must check data and this
         * field for null.
         */
        private String admin_id;
        /**
         * The level is text, so any check on it compares strings rather than numbers.
         */
        private String level;

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
