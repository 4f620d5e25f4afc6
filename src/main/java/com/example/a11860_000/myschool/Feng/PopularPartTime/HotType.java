/*
 * Models a two-level list: each top-level DataBean has a cat_name and a list of ErBean children,
 * and each ErBean has its own cat_id and cat_name. Plain getters and setters link the levels by
 * list references, and no code here keeps parent and child consistent.
 */
package com.example.a11860_000.myschool.Feng.PopularPartTime;

import java.util.List;

public class HotType {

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

        private String cat_name;
        /**
         * Null until setEr runs, so a loop over getEr() must guard against null.
         */
        private List<ErBean> er;

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public List<ErBean> getEr() {
            return er;
        }

        public void setEr(List<ErBean> er) {
            this.er = er;
        }

        /**
         * Only this child level carries a numeric cat_id; the parent level is identified by
         * cat_name alone.
         */
        public static class ErBean {

            private int cat_id;
            private String cat_name;

            public int getCat_id() {
                return cat_id;
            }

            public void setCat_id(int cat_id) {
                this.cat_id = cat_id;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }
        }
    }
}
