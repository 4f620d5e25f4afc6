/*
 * Holds an int code, a text info and a list of entries, each with an int article_id and a String
 * title, thumb, add_time and click. Only storage and retrieval happen here.
 */
package com.example.a11860_000.myschool.Feng;

import java.util.List;

public class GroupNews {

    private int code;
    private String info;
    /**
     * Null until setData is called; the getter returns the stored list itself.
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
         * An int, so an unset id reads as 0.
         */
        private int article_id;
        private String title;
        private String thumb;
        private String add_time;
        /**
         * Held as a String, so any arithmetic on it needs parsing first. For example,
         * Integer.parseInt throws NumberFormatException on non-numeric text.
         */
        private String click;

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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
