/*
 * Holds one response whose data is a single record with an id, a boxed Long add time, three Object
 * fields, an int company id and strings for logo, name, content, title and wage. The Long and
 * Object fields can hold null or any assigned type, so callers test before unboxing or casting.
 * Nothing here converts values.
 */
package com.example.a11860_000.myschool.Feng.Enterprise;

public class EnterpriseContent {

    private int code;
    private String info;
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
         * The id is a String here, while ConcurrentPostsPackaging keeps id as an int, so matching
         * the two needs a conversion.
         */
        private String id;
        /**
         * A boxed Long, so it can be null; assigning it to a primitive long when null throws
         * NullPointerException.
         */
        private Long add_time;
        /**
         * Typed Object and able to hold any value, so callers must check its runtime type before
         * casting.
         */
        private Object address;
        /**
         * An int that reads 0 when unset, so 0 cannot be told from a real company id of 0.
         */
        private int company_id;
        private String company_logo;
        private String company_name;
        private String content;
        /**
         * The end and start times are typed Object, so comparing them needs type checks and
         * conversion by the caller; null is possible for each.
         */
        private Object end_time;
        private Object start_time;
        private String title;
        /**
         * The wage is text, so any numeric use must parse it first.
         */
        private String wage;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(Long add_time) {
            this.add_time = add_time;
        }

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getEnd_time() {
            return end_time;
        }

        public void setEnd_time(Object end_time) {
            this.end_time = end_time;
        }

        public Object getStart_time() {
            return start_time;
        }

        public void setStart_time(Object start_time) {
            this.start_time = start_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWage() {
            return wage;
        }

        public void setWage(String wage) {
            this.wage = wage;
        }
    }
}
