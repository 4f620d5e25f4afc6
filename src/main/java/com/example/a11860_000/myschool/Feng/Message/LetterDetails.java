/*
 * Holds an int code, a text info and a list of entries, each with a company name, content and add
 * time as Strings. The accessors only store and return values.
 */
package com.example.a11860_000.myschool.Feng.Message;

import java.util.List;

public class LetterDetails {

    private int code;
    private String info;
    /**
     * Null until setData is called, so an empty list and a missing one are different states here.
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

    /**
     * Has the same company_name, content and add_time fields as OnSiteMessageFeng.DataBean, minus
     * its id. The types are separate and not interchangeable.
     */
    public static class DataBean {

        private String company_name;
        private String content;
        private String add_time;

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
