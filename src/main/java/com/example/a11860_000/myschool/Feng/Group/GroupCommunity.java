/*
 * Holds an int code, a text info and a list of entries, each an all-String record of id,
 * club_name, introduce, thumb and add_time. The class only stores and returns these values.
 */
package com.example.a11860_000.myschool.Feng.Group;

import java.util.List;

public class GroupCommunity {

    private int code;
    private String info;
    /**
     * Null until set. The stored list is the caller's own object, not a copy.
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
         * The id is a String here, so comparing it with int ids elsewhere needs a conversion, and
         * equality must use equals rather than ==.
         */
        private String id;
        private String club_name;
        private String introduce;
        private String thumb;
        /**
         * Stored as text exactly as given; no format is enforced here.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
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
    }
}
