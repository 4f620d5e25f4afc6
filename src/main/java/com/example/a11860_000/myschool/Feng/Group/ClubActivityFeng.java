/*
 * Holds an int code, a text info and a single data object rather than a list. That object
 * describes one item with a title, content, thumb, type, three long time values and an Object
 * is_pass. The setters store and the getters return without any conversion.
 */
package com.example.a11860_000.myschool.Feng.Group;

public class ClubActivityFeng {

    private int code;
    private String info;
    /**
     * Null until setData is called, so reading getData().getTitle() before then throws
     * NullPointerException.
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
        private String thumb;
        private String type;
        /**
         * Unlike the String times in sibling beans, these are long and default to 0 when never
         * set, so an unset time cannot be told apart from an explicit 0.
         */
        private long add_time;
        private long start_time;
        private long end_time;
        /**
         * Typed Object, so its runtime type depends on whatever was stored; check it before
         * casting.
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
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
