/*
 * Holds one response listing records, each with ids, a type, a title, content, a wage, a company
 * logo, an add time and an address. The address is typed Object, so it holds whatever was
 * assigned. The id fields mix int and String types. The holder only stores values, and callers
 * must check types before use.
 */
package com.example.a11860_000.myschool.Feng.Collect;

import java.util.List;

public class JobMessage {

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
        private String type;
        /**
         * The part id is an int here, while ActivityRegistration and ExamEnrol keep part_id as a
         * String.
         */
        private int part_id;
        private String user_id;
        /**
         * The id is a String, while company_id beside it is an int that reads 0 when unset.
         */
        private String id;
        private int company_id;
        /**
         * Typed Object, so callers must test its runtime type before casting; a direct cast to
         * String fails if a different type was stored.
         */
        private Object address;
        private String title;
        private String content;
        /**
         * The wage is text, so numeric filtering or sorting must parse it first.
         */
        private String wage;
        private String company_logo;
        /**
         * Named addtime with no underscore, unlike add_time elsewhere, and held as a String;
         * accessors and any name-based binding use this exact spelling.
         */
        private String addtime;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getPart_id() {
            return part_id;
        }

        public void setPart_id(int part_id) {
            this.part_id = part_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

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

        public Object getAddress() {
            return address;
        }

        public void setAddress(Object address) {
            this.address = address;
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

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
