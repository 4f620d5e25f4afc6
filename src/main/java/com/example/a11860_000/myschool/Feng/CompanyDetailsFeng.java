/*
 * Holds one response whose data is a single company record with a name, content, logo, image and
 * address, all as strings. The holder does no checks, so a caller tests data for null and then
 * reads each field.
 */
package com.example.a11860_000.myschool.Feng;

public class CompanyDetailsFeng {

    private int code;
    private String info;
    /**
     * A single object, so a failed response leaves it null and every field read must first check
     * it.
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

        private String company_name;
        private String content;
        /**
         * The logo and image are separate strings, and this class never falls back from one to the
         * other; display code chooses which to use.
         */
        private String company_logo;
        private String company_img;
        /**
         * The address is a String here, while JobMessage and EnterpriseContent hold address as an
         * Object.
         */
        private String company_addr;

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

        public String getCompany_logo() {
            return company_logo;
        }

        public void setCompany_logo(String company_logo) {
            this.company_logo = company_logo;
        }

        public String getCompany_img() {
            return company_img;
        }

        public void setCompany_img(String company_img) {
            this.company_img = company_img;
        }

        public String getCompany_addr() {
            return company_addr;
        }

        public void setCompany_addr(String company_addr) {
            this.company_addr = company_addr;
        }
    }
}
