/*
 * Holds one response listing records, each with an int id, a title, three time strings and a
 * thumbnail. The holder stores values as given and converts nothing. A caller checks code, then
 * walks data, which is null until set.
 */
package com.example.a11860_000.myschool.Feng.Enquiries;

import java.util.List;

public class ExamEnquiriesFeng {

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
         * An int id that reads 0 when unset, so 0 should not be used as a real lookup key.
         */
        private int id;
        private String title;
        /**
         * The publish, start and end times are strings here, while ExamEnrol holds the same names
         * as longs, so shared code must convert between them.
         */
        private String publish_time;
        private String start_time;
        /**
         * Comparing start and end as strings gives time order only if both share one fixed-width
         * format; otherwise parse them first.
         */
        private String end_time;
        private String thumb;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
