/*
 * Holds one response listing students, each with an int user id, a username and a head picture
 * string. The holder only stores and returns values, and the data list is null until set.
 */
package com.example.a11860_000.myschool.Feng.ClubStudentUnion;

import java.util.List;

public class StudentFeng {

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
         * An int here, while ApplicationDetails and JobMessage keep user_id as a String, so
         * matching users across these types needs a conversion; an unset value reads 0.
         */
        private int user_id;
        private String username;
        /**
         * Null until set, so any image loading must handle a missing value.
         */
        private String head_pic;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }
    }
}
