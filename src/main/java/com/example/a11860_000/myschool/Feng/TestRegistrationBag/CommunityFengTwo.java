/*
 * Carries a status code, an info string and one DataBean with club_name, introduce and thumb
 * strings, all reached through pass-through getters and setters.
 */
package com.example.a11860_000.myschool.Feng.TestRegistrationBag;

public class CommunityFengTwo {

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
     * Its three fields match club_name, introduce and thumb in MyTissueLeagueTwo.DataBean, but the
     * two types are unrelated, so values must be copied field by field.
     */
    public static class DataBean {

        private String club_name;
        private String introduce;
        private String thumb;

        public String getClub_name() {
            return club_name;
        }

        public void setClub_name(String club_name) {
            this.club_name = club_name;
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
