/*
 * Holds a status code, an info string and a list of DataBean entries that mix String, int, long
 * and Object fields. Values pass through the getters and setters unchanged, and nothing here
 * checks ranges, nulls or consistency between fields. The list stays null until setData is called.
 */
package com.example.a11860_000.myschool.Feng;

import java.util.List;

public class PartTimeJob {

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
         * aid is a String while id is an int, so the two identifiers can't be compared without a
         * conversion.
         */
        private String aid;
        private int id;
        /**
         * An int that defaults to 0 when never set, so 0 can't tell a missing company id from a
         * real one.
         */
        private int company_id;
        private String company_name;
        private String title;
        private String content;
        private String wage;
        /**
         * Declared as Object, so getAddress can return any type; callers must check the runtime
         * type before casting, or a ClassCastException follows.
         */
        private Object address;
        private String company_logo;
        /**
         * A long, unlike the String times in the other classes here; it defaults to 0 when never
         * set, which looks the same as an explicit zero.
         */
        private long add_time;
        /**
         * end is a String, so no date or format check happens here.
         */
        private String end;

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

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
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

        public String getWage() {
            return wage;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }
}
