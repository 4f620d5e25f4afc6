/*
 * Holds one response that keeps user values flat at the top level: a user string, a school id, a
 * username and a head picture string next to code and info. It has no nested data object, so
 * callers read each value straight from this class.
 */
package com.example.a11860_000.myschool.Feng.ClubStudentUnion;

public class MessagesDetailsFeng {

    private int code;
    private String info;
    /**
     * Kept apart from username; this class links the two values in no way and stores each only as
     * set.
     */
    private String user;
    private String school_id;
    private String username;
    /**
     * Null until set, so display code must handle a missing picture string.
     */
    private String head_pic;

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

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSchool_id() {
        return school_id;
    }

    public void setSchool_id(String school_id) {
        this.school_id = school_id;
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
