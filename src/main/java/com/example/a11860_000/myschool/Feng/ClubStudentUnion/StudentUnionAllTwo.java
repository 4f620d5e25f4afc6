/*
 * Holds one response listing records, each with a branch id, club id, name, introduction,
 * thumbnail and an add time. The ids and texts are strings and the time is a long. The holder
 * stores and returns values only; a caller checks code, then walks data, which is null until set.
 */
package com.example.a11860_000.myschool.Feng.ClubStudentUnion;

import java.util.List;

public class StudentUnionAllTwo {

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
         * Both ids here are strings, so lookups by branch or club compare with equals and must
         * handle null.
         */
        private String branch_id;
        private String club_id;
        private String name;
        private String introduce;
        /**
         * A plain string, null until set, so display code needs a fallback image.
         */
        private String thumb;
        /**
         * A primitive long, so a record with no time reads 0 rather than null; callers cannot tell
         * a missing time from a real 0.
         */
        private long add_time;

        public String getBranch_id() {
            return branch_id;
        }

        public void setBranch_id(String branch_id) {
            this.branch_id = branch_id;
        }

        public String getClub_id() {
            return club_id;
        }

        public void setClub_id(String club_id) {
            this.club_id = club_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }
    }
}
