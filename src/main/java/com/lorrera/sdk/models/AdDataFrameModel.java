/*
 * Holds one parsed frame ad from an ad response: a frame with a logo, one main ad item and an
 * optional list of sub items, each carrying display text, an image and separate landing URLs for
 * desktop and mobile. Values come in only through the constructor or the setters and go out
 * through the getters. No parsing, checks or defaults are applied here, so null or empty strings
 * pass through unchanged. The sub items are AdDataFrameSubModel objects kept in the subData list.
 */
package com.lorrera.sdk.models;

import java.util.ArrayList;

/**
 * Description : 광고 응답 메시지 파싱용 객체
 */
public class AdDataFrameModel {

    private String delibNo;         //딜리버리 번호(imps용)
    private String frameId;         //광고 프레임 아이디
    private String frameDesc;       //프레임 명칭(설명-필요시)
    private String logoImg;         //광고 프레임로고 url
    private String impsUrl;         //노출시 보내야 하는 imps url
    private String logoLandingUrl;  //로고 클릭시 이동해야 하는 최종 url
    private String logoLandingMUrl; //로고 클릭시 이동해야 하는 최종 url(mobile)
    private String mainImg;         //메인 광고 이미지
    private String mainTitle;       //메인 광고 타이틀
    private String mainSubTitle;    //메인 광고 서브타이틀
    private String mainDesc1;       //메인 광고 설명 1
    private String mainDesc2;       //메인 광고 설명 2
    private String mainLandingUrl;  //메인 클릭시 이동해야 하는 최종 url
    private String mainLandingMUrl; //메인 클릭시 이동해야 하는 최종 url(mobile)
    /**
     * The list passed in is stored by reference and handed back by getSubData, so changes a caller
     * makes to it are seen through this model too; because it may be null, callers must check
     * before iterating.
     */
    private ArrayList<AdDataFrameSubModel> subData; //서브 광고 아이템 정보 리스트(null 가능)

    /**
     * Every parameter but the last is a String, and this order differs from the field order:
     * impsUrl comes before logoImg, and delibNo sits between logoLandingMUrl and mainImg. A
     * swapped argument therefore compiles without error and only shows up as wrong data, so match
     * each call to this parameter list, not to the field list.
     */
    public AdDataFrameModel(String frameId, String frameDesc,
                            String impsUrl, String logoImg, String logoLandingUrl, String logoLandingMUrl,
                            String delibNo, String mainImg, String mainTitle, String mainSubTitle,
                            String mainDesc1, String mainDesc2, String mainLandingUrl, String mainLandingMUrl,
                            ArrayList<AdDataFrameSubModel> subData) {
        this.frameId = frameId;
        this.frameDesc = frameDesc;
        this.logoImg = logoImg;
        this.impsUrl = impsUrl;
        this.logoLandingUrl = logoLandingUrl;
        this.logoLandingMUrl = logoLandingMUrl;
        this.delibNo = delibNo;
        this.mainImg = mainImg;
        this.mainTitle = mainTitle;
        this.mainSubTitle = mainSubTitle;
        this.mainDesc1 = mainDesc1;
        this.mainDesc2 = mainDesc2;
        this.mainLandingUrl = mainLandingUrl;
        this.mainLandingMUrl = mainLandingMUrl;
        this.subData = subData;
    }

    public String getDelibNo() {
        return delibNo;
    }

    public String getFrameDesc() {
        return frameDesc;
    }

    public String getFrameId() {
        return frameId;
    }

    public String getImpsUrl() {
        return impsUrl;
    }

    public String getLogoImg() {
        return logoImg;
    }

    public String getLogoLandingMUrl() {
        return logoLandingMUrl;
    }

    public String getLogoLandingUrl() {
        return logoLandingUrl;
    }

    public String getMainDesc1() {
        return mainDesc1;
    }

    public String getMainDesc2() {
        return mainDesc2;
    }

    public String getMainImg() {
        return mainImg;
    }

    public String getMainLandingMUrl() {
        return mainLandingMUrl;
    }

    public String getMainLandingUrl() {
        return mainLandingUrl;
    }

    public String getMainSubTitle() {
        return mainSubTitle;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public ArrayList<AdDataFrameSubModel> getSubData() {
        return subData;
    }

    public void setDelibNo(String delibNo) {
        this.delibNo = delibNo;
    }

    public void setFrameDesc(String frameDesc) {
        this.frameDesc = frameDesc;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public void setImpsUrl(String impsUrl) {
        this.impsUrl = impsUrl;
    }

    public void setLogoImg(String logoImg) {
        this.logoImg = logoImg;
    }

    public void setLogoLandingMUrl(String logoLandingMUrl) {
        this.logoLandingMUrl = logoLandingMUrl;
    }

    public void setLogoLandingUrl(String logoLandingUrl) {
        this.logoLandingUrl = logoLandingUrl;
    }

    public void setMainDesc1(String mainDesc1) {
        this.mainDesc1 = mainDesc1;
    }

    public void setMainDesc2(String mainDesc2) {
        this.mainDesc2 = mainDesc2;
    }

    public void setMainImg(String mainImg) {
        this.mainImg = mainImg;
    }

    public void setMainLandingMUrl(String mainLandingMUrl) {
        this.mainLandingMUrl = mainLandingMUrl;
    }

    public void setMainLandingUrl(String mainLandingUrl) {
        this.mainLandingUrl = mainLandingUrl;
    }

    public void setMainSubTitle(String mainSubTitle) {
        this.mainSubTitle = mainSubTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    /**
     * Replaces the whole sub item list; null is accepted and is then returned as is by getSubData.
     */
    public void setSubData(ArrayList<AdDataFrameSubModel> subData) {
        this.subData = subData;
    }
}
