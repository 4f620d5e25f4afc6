/*
 * Holds an int code, a text info and one data object describing a single item. That object has a
 * String id, title, content, wage, city name, company name and logo; add_time, start_time,
 * end_time and part_time; jing and wei; and two Object fields, address and is_pass. It has more
 * fields than HotJobOneFeng.DataBean but no int company_id, and the two types are unrelated. The
 * accessors store and return values without conversion.
 */
package com.example.a11860_000.myschool.Feng.Individual;

public class JobApplyFor {

    private int code;
    private String info;
    /**
     * Null until setData runs, so reading through getData() before then throws
     * NullPointerException.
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

        /**
         * Every field here except address and is_pass is a String, so ids and other values must be
         * parsed before any numeric use.
         */
        private String id;
        private String title;
        private String content;
        private String wage;
        private Object address;
        private String cityname;
        private String company_name;
        private String company_logo;
        private String add_time;
        /**
         * start_time and end_time are plain text. Comparing them as Strings is lexicographic and
         * matches time order only if both use one fixed-width format.
         */
        private String start_time;
        private String end_time;
        private String part_time;
        /**
         * Both jing and wei are stored as text exactly as given; no parsing or validation happens
         * here.
         */
        private String jing;
        private String wei;
        /**
         * Object-typed like address, so its runtime type decides how it can be read.
         */
        private Object is_pass;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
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

        public String getPart_time() {
            return part_time;
        }

        public void setPart_time(String part_time) {
            this.part_time = part_time;
        }

        public String getJing() {
            return jing;
        }

        public void setJing(String jing) {
            this.jing = jing;
        }

        public String getWei() {
            return wei;
        }

        public void setWei(String wei) {
            this.wei = wei;
        }

        public Object getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(Object is_pass) {
            this.is_pass = is_pass;
        }
    }
}
