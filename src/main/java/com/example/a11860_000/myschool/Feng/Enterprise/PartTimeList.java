/*
 * Holds a result made of an int code, a text info and a list of per-user entries, each carrying
 * ids, a username, an image value and two int flags. Nothing is computed: each setter stores its
 * argument and the paired getter returns it unchanged.
 */
package com.example.a11860_000.myschool.Feng.Enterprise;

import java.util.List;

public class PartTimeList {

    private int code;
    private String info;
    /**
     * Null until setData is called. The list reference is stored and returned as is, so edits made
     * through getData show up in this object.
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

        private int id;
        private int user_id;
        private int part_id;
        private String username;
        /**
         * Declared as Object, so a value of any type can sit here; a caller must check the runtime
         * type before casting.
         */
        private Object head_pic;
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int is_pass;
        private int is_sign_in;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getPart_id() {
            return part_id;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public Object getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(Object head_pic) {
            this.head_pic = head_pic;
        }

        public int getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(int is_pass) {
            this.is_pass = is_pass;
        }

        public int getIs_sign_in() {
            return is_sign_in;
        }

        public void setIs_sign_in(int is_sign_in) {
            this.is_sign_in = is_sign_in;
        }
    }
}
