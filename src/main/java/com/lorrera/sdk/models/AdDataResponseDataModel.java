/*
 * Builds an ad response from a JSON object, reading the zone, ad type, ad count, logo, site and
 * impression URLs with empty-string or zero defaults, and turning each object in the data array
 * into an AdDataModel. The class has only getters, so nothing changes it after construction.
 * getFirstAd is the shortcut to the first parsed ad.
 */
package com.lorrera.sdk.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description : 광고 응답 메시지 파싱용 객체
 */
public class AdDataResponseDataModel {

    private String zone;        //광고 유닛 코드
    private String adType;      //광고 타입
    private int adCnt;          //광고 응답 개수
    private String logoDefault; //로고이미지
    private String logoSub;     //로고이미지 sub
    private String logoUrl;     //로고 랜딩 url
    private String siteUrl;     //사이트 url
    private String impUrl;      //광고 노출시 호출해야 하는 Imp용 url
    /**
     * Stays null when the response has no data array, a case getFirstAd checks for.
     */
    private List<AdDataModel> data;

    public AdDataResponseDataModel(JSONObject jobj) {
        zone = jobj.optString("zone", "");
        adType = jobj.optString("adType", "");
        adCnt = jobj.optInt("adCnt", 0);
        logoDefault = jobj.optString("logoDefault", "");
        logoSub = jobj.optString("logoSub", "");
        logoUrl = jobj.optString("logoUrl", "");
        siteUrl = jobj.optString("siteUrl", "");
        impUrl = jobj.optString("impUrl", "");
        JSONArray jdata = jobj.optJSONArray("data");
        if (jdata != null) {
            List<AdDataModel> list = new ArrayList<AdDataModel>();
            for (int i = 0; i < jdata.length(); i++) {
                JSONObject jobj_t = jdata.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, so a data array like
                // [{...}, 5, {...}] gives a list of two ads; the list size can therefore differ
                // from both the array length and adCnt.
                if (jobj_t != null) {
                    list.add(new AdDataModel(jobj_t));
                }
            }
            data = list;
        }
    }

    public int getAdCnt() {
        return adCnt;
    }

    public String getAdType() {
        return adType;
    }

    public List<AdDataModel> getData() {
        return data;
    }

    public AdDataModel getFirstAd(){
        if (data != null && !data.isEmpty()) {
            return data.get(0);
        }
        else {
            return null;
        }
    }

    public String getImpUrl() {
        return impUrl;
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

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getZone() {
        return zone;
    }
}
