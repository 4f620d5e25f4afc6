/*
 * Holds an int code, a text info and one data object with club_name, introduce, thumb, three
 * String times and an Object is_pass. It shares several field names with GroupCommunity.DataBean
 * but has no id. It is a separate type, and nothing converts between the two.
 */
package com.example.a11860_000.myschool.Feng;

public class GroupDetailsTwo {

    private int code;
    private String info;
    /**
     * A single object that is null until setData is called, so callers must check it before
     * reading its fields.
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

        private String club_name;
        private String introduce;
        private String thumb;
        /**
         * These three times are Strings here, whereas ClubActivityFeng.DataBean keeps the same
         * names as long.
         */
        private String add_time;
        private String start_time;
        private String end_time;
        /**
         * Object-typed, so any stored value is accepted and its type is known only at runtime.
         */
        private Object is_pass;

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
