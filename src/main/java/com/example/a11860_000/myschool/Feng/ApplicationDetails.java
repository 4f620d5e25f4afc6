/*
 * Holds one response whose data is a single application record, not a list, next to a status code
 * and an info text. The record gathers the applicant's name, age, contact, experience, intention,
 * self-introduction, major, place, school, sex, submit time, user id and part id. Nearly every
 * value is text, and the only non-text field is the int sex. Getters and setters only store and
 * return values; nothing checks or converts them.
 */
package com.example.a11860_000.myschool.Feng;

public class ApplicationDetails {

    private int code;
    private String info;
    /**
     * A single object, so a caller reading it must check for null before reading any applicant
     * field.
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
        /**
         * Age is text here, so numeric comparisons or range checks must parse it first and cope
         * with null or non-digit text.
         */
        private String age;
        private String contact;
        private String experience;
        private String intention;
        private String introduce;
        private String major;
        private String place;
        private String school;
        /**
         * The only int field in the record; if it is never set it reads 0, so 0 cannot be told
         * apart from "not provided".
         */
        private int sex;
        /**
         * Kept as text, so sorting applications by this time compares strings unless the caller
         * parses them.
         */
        private String submit_time;
        /**
         * Ids in this record are strings, so comparisons must use equals rather than ==, and null
         * must be handled.
         */
        private String user_id;
        private String part_id;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getIntention() {
            return intention;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getSubmit_time() {
            return submit_time;
        }

        public void setSubmit_time(String submit_time) {
            this.submit_time = submit_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }
    }
}
