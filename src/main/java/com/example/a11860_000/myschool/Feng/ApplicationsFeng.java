/*
 * Holds one response listing records, each with two id strings, title, content, a thumbnail
 * string, an add time and a pass flag. Every record field is a String, and the holder only stores
 * and returns what it is given. A caller checks the code, then walks the data list, which is null
 * until set.
 */
package com.example.a11860_000.myschool.Feng;

import java.util.List;

public class ApplicationsFeng {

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
         * Two separate ids are kept per record, aid and id, and neither is derived from the other
         * here.
         */
        private String aid;
        private String id;
        private String title;
        private String content;
        private String thumb;
        /**
         * The time is a String in this record, whereas StudentUnionAllTwo and ActivityRegistration
         * hold add_time as a long, so shared formatting code needs a conversion.
         */
        private String add_time;
        /**
         * The pass state is text, not a boolean, so checks must compare strings with equals and
         * treat null as its own case.
         */
        private String is_pass;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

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

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }
    }
}
