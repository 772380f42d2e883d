/*
 * Holds a user's profile values as a mutable bean: image URLs, dance type ids and list text, dance
 * age, sex, honor and nickname as strings, plus a list of nested dance entries that each carry a
 * name, numeric id and two boolean flags. Its getters and setters only store and return fields,
 * with no validation or conversion.
 */
package com.ant.start.bean;

import java.util.List;

public class UserInfoBean {

    /**
     * Every String field starts as an empty string, so a fresh instance returns "" rather than
     * null until a setter is given null.
     */
    private String imgUrl="";

    private String danceTypeIds="";
    private String danceAge="";
    private String sex="";
    private String imgUrl1="";
    private String honor="";
    private String nickname="";
    private String danceTypeList="";
    /**
     * Unlike the String fields, this list has no initializer and stays null until setDance is
     * called.
     */
    private List<DanceBean> dance;

    public String getDanceTypeIds() {
        return danceTypeIds;
    }

    public void setDanceTypeIds(String danceTypeIds) {
        this.danceTypeIds = danceTypeIds;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDanceAge() {
        return danceAge;
    }

    public void setDanceAge(String danceAge) {
        this.danceAge = danceAge;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getHonor() {
        return honor;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDanceTypeList() {
        return danceTypeList;
    }

    public void setDanceTypeList(String danceTypeList) {
        this.danceTypeList = danceTypeList;
    }

    public List<DanceBean> getDance() {
        return dance;
    }

    public void setDance(List<DanceBean> dance) {
        this.dance = dance;
    }

    /**
     * One dance entry; select and yn both start false, yn explicitly and select by Java's default
     * for boolean fields.
     */
    public static class DanceBean {

        private String name;
        private int id;
        private boolean select;
        private boolean yn=false;

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isYn() {
            return yn;
        }

        public void setYn(boolean yn) {
            this.yn = yn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
