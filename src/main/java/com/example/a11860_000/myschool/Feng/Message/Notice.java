/*
 * Holds an int code, a text info and a list of entries, each with an int id and a String title,
 * content and add time. Nothing is derived; values pass through unchanged.
 */
package com.example.a11860_000.myschool.Feng.Message;

import java.util.List;

public class Notice {

    private int code;
    private String info;
    /**
     * Null until set; the same list object passed to setData comes back from getData.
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
         * An int, unlike the String id in OnSiteMessageFeng.DataBean, so an unset id reads as 0.
         */
        private int id;
        private String title;
        private String content;
        private String add_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
