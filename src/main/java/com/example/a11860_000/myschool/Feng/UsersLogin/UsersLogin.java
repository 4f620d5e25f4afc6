/*
 * Flat data holder for a user record: code, info, id, mobile, username, head_pic and school_id,
 * plus a nested SingleBean. It has no logic, and every value comes from its setters.
 */
package com.example.a11860_000.myschool.Feng.UsersLogin;

public class UsersLogin {

    private int code;
    private String info;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int user_id;
    private String mobile;
    private String username;
    private String head_pic;
    /**
     * Boxed Integer, unlike user_id, so it can be null; unboxing it into an int when it was never
     * set throws NullPointerException.
     */
    private Integer school_id;
    /**
     * Nested object that wraps a single string; it is null until setSingle is called on this
     * class.
     */
    private SingleBean single;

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

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public Integer getSchool_id() {
        return school_id;
    }

    public void setSchool_id(Integer school_id) {
        this.school_id = school_id;
    }

    public SingleBean getSingle() {
        return single;
    }

    public void setSingle(SingleBean single) {
        this.single = single;
    }

    /**
     * Holds only one string field, which has the same name as its enclosing field.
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
