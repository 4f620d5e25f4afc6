/*
 * Models a three-level tree. Each DataBean has an id, a name, a school_id and a list of ErBean
 * children; each ErBean has an id, a name and a list of SanBean children; each SanBean has only an
 * id and a name. Getters and setters link the levels through list references, and nothing checks
 * that ids are unique or that the lists are non-null.
 */
package com.example.a11860_000.myschool.Feng.TestRegistrationBag;

import java.util.List;

public class SchoolDepartments {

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

        private int id;
        private String name;
        /**
         * school_id is a String while id is an int at every level, so joining school_id against an
         * int needs parsing.
         */
        private String school_id;
        /**
         * Null until setEr runs, so walking the tree, as in
         * getData().get(0).getEr().get(0).getSan(), needs a null check at each list step.
         */
        private List<ErBean> er;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
        }

        public List<ErBean> getEr() {
            return er;
        }

        public void setEr(List<ErBean> er) {
            this.er = er;
        }

        public static class ErBean {

            private int id;
            private String name;
            /**
             * The same rule applies one level down: san is null when never set, while an empty
             * list means no children.
             */
            private List<SanBean> san;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SanBean> getSan() {
                return san;
            }

            public void setSan(List<SanBean> san) {
                this.san = san;
            }

            /**
             * The leaf level, which holds no further list.
             */
            public static class SanBean {

                private int id;
                private String name;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
