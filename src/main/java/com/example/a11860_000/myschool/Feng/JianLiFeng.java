/*
 * Holds an int code, a text info and a list of entries, each a record of twelve String fields such
 * as username, sex, age, contact, school, major, experience and introduce. No field is typed as a
 * number, and the class does nothing beyond storing and returning values.
 */
package com.example.a11860_000.myschool.Feng;

import java.util.List;

public class JianLiFeng {

    private int code;
    private String info;
    /**
     * Null until setData is called; the getter returns the stored list reference, not a copy.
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

        private String username;
        private String sex;
        /**
         * A String, so age arithmetic or range checks need parsing first. Integer.parseInt throws
         * NumberFormatException on non-numeric text such as an empty string.
         */
        private String age;
        /**
         * Free text; no format check on contact details happens here.
         */
        private String contact;
        private String place;
        private String intention;
        /**
         * Both school and schoolname are kept. The code gives no rule linking them, and each is
         * set and read on its own.
         */
        private String school;
        private String schoolname;
        /**
         * Held as a String despite the _id suffix, so it must be compared with equals, not ==.
         */
        private String department_id;
        private String major;
        private String experience;
        /**
         * Shares the name introduce with GroupCommunity.DataBean and GroupDetailsTwo.DataBean, but
         * these are unrelated types.
         */
        private String introduce;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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

        public String getPlace() {
            return place;
        }

        public void setPlace(String place) {
            this.place = place;
        }

        public String getIntention() {
            return intention;
        }

        public void setIntention(String intention) {
            this.intention = intention;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSchoolname() {
            return schoolname;
        }

        public void setSchoolname(String schoolname) {
            this.schoolname = schoolname;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public void setDepartment_id(String department_id) {
            this.department_id = department_id;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }
    }
}
