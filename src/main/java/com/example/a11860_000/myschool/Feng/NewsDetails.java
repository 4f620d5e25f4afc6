/*
 * Holds a status code, an info string and one DataBean with five string fields. The getters and
 * setters store and return each value as given, with no format or null checks, and the nested
 * object stays null until setData runs.
 */
package com.example.a11860_000.myschool.Feng;

public class NewsDetails {

    /**
     * Reads 0 until setCode runs, so an unset code can't be told apart from an explicit 0.
     */
    private int code;
    private String info;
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
        /**
         * add_time and click are Strings, not numbers, so sorting or arithmetic needs parsing
         * first; compared as text, "10" comes before "9".
         */
        private String add_time;
        private String click;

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

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }
    }
}
