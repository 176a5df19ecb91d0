/*
 * Holds one interstitial ad as parsed from the ad response: product code, name, prices, ad title
 * and descriptions, a product image and link, logo images with their landing URLs, and a JSON
 * string with mobile image data. Apart from makeImageUrl, the class only stores and returns
 * values, so every value stays a string as received and nothing is checked for format.
 * makeImageUrl is the only method that reads inside the mobile JSON; it uses it to pick the image
 * to display when no product image is set.
 */
package com.lorrera.sdk.models;

import org.json.JSONObject;

/**
 * Description : 광고 응답 메시지 파싱용 객체
 */
public class AdDataInterstitialModel {

    private String pCode;       //상품코드
    private String pNm;         //상품명
    private String aTitle;      //광고 제목
    /**
     * Prices stay as strings here; any number parsing or formatting is left to the caller.
     */
    private String pDcPrice;    //상품 할인 가격
    private String pPrice;      //상품 가격
    private String desc;        //광고 내용
    private String descWeb;
    private String aDesc1;      //광고 내용1
    private String pImg;        //상품 이미지 Url
    private String pUrl;        //상품 Url
    /**
     * Read only by makeImageUrl, which expects the text of a JSON object; no other method in this
     * class looks inside it.
     */
    private String mobile;      //mobile 이미지 정보(json 문자열)
    private String aLogoDefault;//광고 로고 img
    private String aLogoSub;    //광고 로고 img sub
    private String logoDefault; //광고 로고 최종 랜딩 url
    private String logoSub;     //광고 로고 최종 랜딩 url sub
    private String logoUrl;     //광고 로고 최종 공통 url

    public AdDataInterstitialModel(String pCode, String pNm, String aTitle,
                                   String pDcPrice, String pPrice, String desc, String descWeb,
                                   String aDesc1, String pImg, String pUrl, String mobile, String aLogoDefault,
                                   String aLogoSub, String logoDefault, String logoSub, String logoUrl) {
        this.pCode = pCode;
        this.pNm = pNm;
        this.aTitle = aTitle;
        this.pDcPrice = pDcPrice;
        this.pPrice = pPrice;
        this.desc = desc;
        this.descWeb = descWeb;
        this.aDesc1 = aDesc1;
        this.pImg = pImg;
        this.pUrl = pUrl;
        this.mobile = mobile;
        this.aLogoDefault = aLogoDefault;
        this.aLogoSub = aLogoSub;
        this.logoDefault = logoDefault;
        this.logoSub = logoSub;
        this.logoUrl = logoUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getDescWeb() {
        return descWeb;
    }

    public String getLogoDefault() {
        return logoDefault;
    }

    public String getLogoSub() {
        return logoSub;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getaDesc1() {
        return aDesc1;
    }

    public String getaLogoDefault() {
        return aLogoDefault;
    }

    public String getaLogoSub() {
        return aLogoSub;
    }

    public String getaTitle() {
        return aTitle;
    }

    public String getpCode() {
        return pCode;
    }

    public String getpDcPrice() {
        return pDcPrice;
    }

    public String getpImg() {
        return pImg;
    }

    public String getpNm() {
        return pNm;
    }

    public String getpPrice() {
        return pPrice;
    }

    public String getpUrl() {
        return pUrl;
    }

    /**
     * 최종적으로 display 할 이미지 설정(특수케이스)
     * pImg 없음 AND MOBILE OBJECT 내부에 mImg250_250가 있음
     * pImg 없음 AND MOBILE OBJECT 내부에 mImg300_250가 있음
     */
    public String makeImageUrl() {

        // Stays empty when no image is found, so the no-image case returns an empty string rather
        // than null and callers should test it with isEmpty.
        String rString = "";

        // A non-empty pImg always wins and the mobile JSON is not parsed at all; the JSON is
        // consulted only when pImg is empty.
        if(getpImg().isEmpty()) {
            try {
                JSONObject jobj = new JSONObject(getMobile());
                // optString returns an empty string for a missing key, so a missing size falls
                // through to the next check instead of throwing. For example, with an empty pImg,
                // mobile {"mImg300_250":"b.jpg"} yields b.jpg, while a mobile object holding both
                // keys yields the 250_250 value.
                String tempImg250 = jobj.optString("mImg250_250");
                String tempImg300 = jobj.optString("mImg300_250");

                if(!tempImg250.isEmpty()) {
                    rString = tempImg250;
                } else if(!tempImg300.isEmpty()) {
                    rString = tempImg300;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            rString = getpImg();
        }

        return rString;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescWeb(String descWeb) {
        this.descWeb = descWeb;
    }

    public void setLogoDefault(String logoDefault) {
        this.logoDefault = logoDefault;
    }

    public void setLogoSub(String logoSub) {
        this.logoSub = logoSub;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setaDesc1(String aDesc1) {
        this.aDesc1 = aDesc1;
    }

    public void setaLogoDefault(String aLogoDefault) {
        this.aLogoDefault = aLogoDefault;
    }

    public void setaLogoSub(String aLogoSub) {
        this.aLogoSub = aLogoSub;
    }

    public void setaTitle(String aTitle) {
        this.aTitle = aTitle;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public void setpDcPrice(String pDcPrice) {
        this.pDcPrice = pDcPrice;
    }

    public void setpImg(String pImg) {
        this.pImg = pImg;
    }

    public void setpNm(String pNm) {
        this.pNm = pNm;
    }

    public void setpPrice(String pPrice) {
        this.pPrice = pPrice;
    }

    public void setpUrl(String pUrl) {
        this.pUrl = pUrl;
    }
}
