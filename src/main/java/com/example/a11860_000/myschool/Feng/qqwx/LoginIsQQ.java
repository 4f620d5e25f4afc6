/*
 * Data holder for a login-style result: code, info, a user_id string, a nested DataBean of user
 * fields and a nested SingleBean. There is no logic, and each nested object may be null until it
 * is set.
 */
package com.example.a11860_000.myschool.Feng.qqwx;

public class LoginIsQQ {

    private int code;
    private String info;
    /**
     * Null until setData is called, so reading getData().getUsername() without a check can throw.
     */
    private DataBean data;
    private SingleBean single;
    /**
     * A String, unlike the int user_id in UsersLogin, and kept apart from DataBean.user_id; the
     * two values are never synced.
     */
    private String user_id;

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

    public SingleBean getSingle() {
        return single;
    }

    public void setSingle(SingleBean single) {
        this.single = single;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Nested record of four user strings; every field stays null until its setter runs.
     */
    public static class DataBean {

        private String user_id;
        private String username;
        private String head_pic;
        private String mobile;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * Same one-string shape as UsersLogin.SingleBean but a distinct type, so an instance of one
     * cannot be assigned to the other.
     */
    public static class SingleBean {

        private String single;

        public String getSingle() {
            return single;
        }

        public void setSingle(String single) {
            this.single = single;
        }
    }
}
