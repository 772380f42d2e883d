/*
 * Request with profile edits, added to the inherited userId and orgId: dance age and type, gender,
 * honor, nickname and two image URLs.
 */
package com.ant.start.bean;

public class PostEditMyMessageBean extends PostBaseBean {

    private String danceAge;
    private String danceType;
    private String gender;
    private String honor;
    private String imgUrl;
    /**
     * imgUrl1 is a separate field from imgUrl; setting one leaves the other unchanged.
     */
    private String imgUrl1;
    private String nickname;

    public void setDanceAge(String danceAge) {
        this.danceAge = danceAge;
    }

    public void setDanceType(String danceType) {
        this.danceType = danceType;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
