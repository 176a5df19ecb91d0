/*
 * Holds one sub item of a frame ad as parsed from the ad response: an image, title, subtitle, two
 * description lines, and desktop and mobile landing URLs, all kept as plain strings. The
 * constructor and setters store values without checks, so nulls and empty strings reach the
 * getters unchanged. AdDataFrameModel keeps a list of these in its sub data.
 */
package com.lorrera.sdk.models;

/**
 * Description : 광고 응답 메시지 파싱용 객체
 */
public class AdDataFrameSubModel {

    private String subImg;       //광고 이미지
    private String subTitle;     //광고 타이틀
    private String subSubTitle;  //광고 서브타이틀
    private String subDesc1;     //광고 설명 1
    private String subDesc2;     //광고 설명 2
    private String subLandingUrl;//클릭시 이동해야 하는 최종 url
    private String subLandingMUrl;//클릭시 이동해야 하는 최종 url(mobile)

    /**
     * All seven parameters are Strings taken by position, in the same order as the fields, so a
     * swapped argument compiles and only shows up as a wrong value on screen or a wrong landing
     * link.
     */
    public AdDataFrameSubModel(String subImg, String subTitle, String subSubTitle,
                            String subDesc1, String subDesc2, String subLandingUrl, String subLandingMUrl) {
        this.subImg = subImg;
        this.subTitle = subTitle;
        this.subSubTitle = subSubTitle;
        this.subDesc1 = subDesc1;
        this.subDesc2 = subDesc2;
        this.subLandingUrl = subLandingUrl;
        this.subLandingMUrl = subLandingMUrl;
    }

    public String getSubDesc1() {
        return subDesc1;
    }

    public String getSubDesc2() {
        return subDesc2;
    }

    public String getSubImg() {
        return subImg;
    }

    public String getSubLandingMUrl() {
        return subLandingMUrl;
    }

    public String getSubLandingUrl() {
        return subLandingUrl;
    }

    public String getSubSubTitle() {
        return subSubTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubDesc1(String subDesc1) {
        this.subDesc1 = subDesc1;
    }

    public void setSubDesc2(String subDesc2) {
        this.subDesc2 = subDesc2;
    }

    public void setSubImg(String subImg) {
        this.subImg = subImg;
    }

    public void setSubLandingMUrl(String subLandingMUrl) {
        this.subLandingMUrl = subLandingMUrl;
    }

    public void setSubLandingUrl(String subLandingUrl) {
        this.subLandingUrl = subLandingUrl;
    }

    public void setSubSubTitle(String subSubTitle) {
        this.subSubTitle = subSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
