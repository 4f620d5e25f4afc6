/*
 * Carries a status code, an info string and one DataBean with eight string fields plus an
 * Object-typed is_pass. The getters and setters store and return values as given, so nothing here
 * checks formats, ordering of times or the runtime type of is_pass.
 */
package com.example.a11860_000.myschool.Feng;

public class SoExam {

    private int code;
    private String info;
    /**
     * A single DataBean, null until setData runs.
     */
    private DataBean data;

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

    public static class DataBean {

        private String title;
        private String content;
        private String description1;
        /**
         * type is free text; no set of allowed values is enforced here.
         */
        private String type;
        private String thumb;
        /**
         * publish_time, start_time and end_time are Strings; nothing here checks that they parse
         * as dates or that start_time comes before end_time.
         */
        private String publish_time;
        private String start_time;
        private String end_time;
        /**
         * Typed Object, unlike the String is_pass in TheTestConditionFeng, so its runtime type
         * depends on whatever sets it; check the type before casting.
         */
        private Object is_pass;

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

        public String getDescription1() {
            return description1;
        }

        public void setDescription1(String description1) {
            this.description1 = description1;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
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

        public Object getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(Object is_pass) {
            this.is_pass = is_pass;
        }
    }
}
