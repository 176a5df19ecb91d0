// Stand-in for the Lorrera mediation SDK's answer of the frame-type request (com.lorrera.sdk.models.MWViewTypeResponseModel):
// which layout the banner-with-article view uses ("data"."viewType").
package com.lorrera.sdk.models;

import com.lorrera.sdk.custom.witharticle.BannerWithArticleViewModel;

import org.json.JSONObject;

public class MWViewTypeResponseModel {
    private final JSONObject json;

    public MWViewTypeResponseModel(JSONObject json) {
        this.json = json;
    }

    public BannerWithArticleViewModel.ViewType getViewType() {
        JSONObject data = json.optJSONObject("data");
        String name = data == null ? "" : data.optString("viewType");
        for (BannerWithArticleViewModel.ViewType type : BannerWithArticleViewModel.ViewType.values()) {
            if (type.name().equalsIgnoreCase(name)) return type;
        }
        return BannerWithArticleViewModel.ViewType.basic;
    }
}
