/*
 * Holds an int code, a text info and a list of entries whose fields are all Strings: ids, a title,
 * content, a thumb and three time values. The accessors only store and return values and do no
 * parsing or checking.
 */
package com.example.a11860_000.myschool.Feng.Group;

import java.util.List;

public class ActivityMessage {

    private int code;
    private String info;
    /**
     * Stays null until setData runs, so a caller iterating it must handle that case. An empty list
     * is kept as an empty list rather than replaced.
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

    /**
     * Each enclosing class has its own DataBean type, so code must import or qualify the right
     * one. ActivityMessage.DataBean keeps its times as Strings, while ClubActivityFeng.DataBean
     * uses long.
     */
    public static class DataBean {

        private String id;
        private String zuzhi_id;
        private String sigup;
        private String title;
        private String content;
        private String thumb;
        /**
         * Kept as text, so any ordering of these times needs conversion first; String compareTo
         * works character by character.
         */
        private String add_time;
        private String start_time;
        private String end_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getZuzhi_id() {
            return zuzhi_id;
        }

        public void setZuzhi_id(String zuzhi_id) {
            this.zuzhi_id = zuzhi_id;
        }

        public String getSigup() {
            return sigup;
        }

        public void setSigup(String sigup) {
            this.sigup = sigup;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
