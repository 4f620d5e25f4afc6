/*
 * Holds one response listing records with two ids, a part id, title, content, thumbnail, an add
 * time, a zuzhi_id and a signup value. The id is an int and the add time a long; the rest are
 * strings. The holder keeps values as set and does no conversion, so callers check code and then
 * read each record.
 */
package com.example.a11860_000.myschool.Feng.Collect;

import java.util.List;

public class ActivityRegistration {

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
         * aid is a String while id is an int, so code comparing the two must convert one of them.
         */
        private String aid;
        private int id;
        /**
         * The part id is a String here, while JobMessage holds part_id as an int, so matching
         * records across the two types needs a conversion.
         */
        private String part_id;
        private String title;
        private String content;
        private String thumb;
        /**
         * A primitive long, so an unset time reads 0; formatting code should treat 0 as absent.
         */
        private long add_time;
        /**
         * Kept as a String and used as it stands; this class does nothing with it beyond storing
         * it.
         */
        private String zuzhi_id;
        /**
         * Held as text, not a boolean, so a sign-up check compares strings and must handle null.
         */
        private String signup;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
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

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getZuzhi_id() {
            return zuzhi_id;
        }

        public void setZuzhi_id(String zuzhi_id) {
            this.zuzhi_id = zuzhi_id;
        }

        public String getSignup() {
            return signup;
        }

        public void setSignup(String signup) {
            this.signup = signup;
        }
    }
}
