/*
 * Holds one response listing messages, each with an id, title, content and send time, all as
 * strings. The holder stores what is set and returns it unchanged, with no sorting or filtering. A
 * caller reads code and info, then walks the data list.
 */
package com.example.a11860_000.myschool.Feng.ClubStudentUnion;

import java.util.List;

public class MessagesFeng {

    private int code;
    private String info;
    /**
     * Stays null until setData is called, so callers must check for null before reading the size
     * or iterating.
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

        /**
         * The message id is a String, so matching a message by id needs equals, not ==.
         */
        private String id;
        private String title;
        private String content;
        /**
         * The send time is text, so ordering messages by time needs parsing unless the strings
         * share one fixed format.
         */
        private String send_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }
    }
}
