/*
 * Holds one decoded server reply: a numeric status code, an info message and a list of DataBean
 * records, each a flat set of string fields plus an untyped thumbnail value. Every field is
 * private and is reached through a getter and setter that store or return it as is. Both classes
 * override toString so that a whole reply, nested records included, can be printed in one call.
 */
package com.example.a11860_000.myschool.Feng.Tissue;

import java.util.List;

public class TissueStudentUnionTwo {

    private int code;
    private String info;
    /**
     * Stays null until setData is called; getData returns this same list reference, so changes
     * made through it change this object.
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

    @Override
    public String toString() {
        // The data list is printed through List.toString, which calls DataBean.toString on each
        // record; a null info or data prints as the text null.
        return "TissueStudentUnionTwo{" +
                "code=" + code +
                ", info='" + info + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One record in the data list; the field names are snake_case and are kept that way on
     * purpose, since the getters and setters repeat those names as they stand.
     */
    public static class DataBean {

        private String branch_name;
        private String is_pass;
        private String add_time;
        private String pid;
        private String branch_id;
        private String introduce;
        /**
         * Typed Object rather than String, so any value can be stored here, including null or a
         * non-string value.
         */
        private Object thumb;
        private String club_id;
        private String school_id;
        private String users_name;
        private String passwords;
        private String club_name;

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getBranch_name() {
            return branch_name;
        }

        public void setBranch_name(String branch_name) {
            this.branch_name = branch_name;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getBranch_id() {
            return branch_id;
        }

        public void setBranch_id(String branch_id) {
            this.branch_id = branch_id;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public Object getThumb() {
            return thumb;
        }

        public void setThumb(Object thumb) {
            this.thumb = thumb;
        }

        public String getClub_id() {
            return club_id;
        }

        public void setClub_id(String club_id) {
            this.club_id = club_id;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public String getUsers_name() {
            return users_name;
        }

        public void setUsers_name(String users_name) {
            this.users_name = users_name;
        }

        public String getPasswords() {
            return passwords;
        }

        public void setPasswords(String passwords) {
            this.passwords = passwords;
        }

        @Override
        public String toString() {
            // Prints all twelve fields in declaration order, not getter order; thumb is the only
            // one not wrapped in quotes, because it is an Object that may not be text.
            return "DataBean{" +
                    "branch_name='" + branch_name + '\'' +
                    ", is_pass='" + is_pass + '\'' +
                    ", add_time='" + add_time + '\'' +
                    ", pid='" + pid + '\'' +
                    ", branch_id='" + branch_id + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", thumb=" + thumb +
                    ", club_id='" + club_id + '\'' +
                    ", school_id='" + school_id + '\'' +
                    ", users_name='" + users_name + '\'' +
                    ", passwords='" + passwords + '\'' +
                    ", club_name='" + club_name + '\'' +
                    '}';
        }
    }
}
