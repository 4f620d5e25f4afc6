/*
 * Carries a status code, an info string and one DataBean with five string fields: schoolname,
 * badge, cover, post_bar and school_website. Each field has a getter and setter that store and
 * return the value as given, with no format check.
 */
package com.example.a11860_000.myschool.Feng.SchoolAll;

public class SchoolAllFeng {

    private int code;
    private String info;
    /**
     * One object, not a list, and null until setData is called.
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

        /**
         * All five fields are plain Strings that default to null, so any single getter can return
         * null even when the DataBean itself is present.
         */
        private String schoolname;
        private String badge;
        private String cover;
        private String post_bar;
        private String school_website;

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getBadge() {
            return badge;
        }

        public void setBadge(String badge) {
            this.badge = badge;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPost_bar() {
            return post_bar;
        }

        public void setPost_bar(String post_bar) {
            this.post_bar = post_bar;
        }

        public String getSchool_website() {
            return school_website;
        }

        public void setSchool_website(String school_website) {
            this.school_website = school_website;
        }
    }
}
