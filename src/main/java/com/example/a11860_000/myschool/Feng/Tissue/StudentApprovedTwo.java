/*
 * Plain data holder of an int code, an info string and a nested DataBean. It has the same shape as
 * StudentApproved but a smaller DataBean, with no branch_name or schoolname fields.
 */
package com.example.a11860_000.myschool.Feng.Tissue;

public class StudentApprovedTwo {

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

    /**
     * Separate type from StudentApproved.DataBean even though the three fields overlap, so values
     * cannot be passed between the two without copying.
     */
    public static class DataBean {

        private String name;
        private String introduce;
        private String thumb;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
