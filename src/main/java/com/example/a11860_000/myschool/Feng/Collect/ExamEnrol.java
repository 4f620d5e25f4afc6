/*
 * Holds one response listing records, each with an aid, an int id, a part id, a title, three long
 * times and a thumbnail. The three times are primitives that read 0 when unset. The holder
 * computes nothing; any check of whether a record is open belongs to the caller.
 */
package com.example.a11860_000.myschool.Feng.Collect;

import java.util.List;

public class ExamEnrol {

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

        private String aid;
        /**
         * An int id next to a String aid, so the two need conversion before they can be compared.
         */
        private int id;
        private String part_id;
        private String title;
        /**
         * The publish, start and end times are longs here, while ExamEnquiriesFeng keeps the same
         * names as strings, so shared code must convert between them.
         */
        private long publish_time;
        private long start_time;
        /**
         * An unset end time reads 0, so a caller comparing it with the current time would see any
         * such record as already ended.
         */
        private long end_time;
        private String thumb;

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

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
