/*
 * Holds an int code, a text info and a list of entries. Each entry has a String id, an int
 * company_id, a title, content, wage, an Object address, a city name, a logo and an add time. Each
 * setter keeps its argument and each getter hands it back unchanged.
 */
package com.example.a11860_000.myschool.Feng.Individual;

import java.util.List;

public class HotJobOneFeng {

    private int code;
    private String info;
    /**
     * Null until setData is called; the list is shared with whoever passed it in.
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
         * The id is a String while the company_id beside it is an int, so the two are compared and
         * converted differently.
         */
        private String id;
        private int company_id;
        private String title;
        private String content;
        /**
         * Kept as text, so wages cannot be ordered numerically without parsing.
         */
        private String wage;
        /**
         * Object rather than String, so the stored value may be of any type, or null; check with
         * instanceof before casting.
         */
        private Object address;
        private String cityname;
        private String company_logo;
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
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

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
