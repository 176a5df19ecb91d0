// Stand-in for the Lorrera SDK's article (com.lorrera.sdk.models.LorreraArticleModel): the title and
// link of one article the server answered.
package com.lorrera.sdk.models;

import org.json.JSONObject;

public class LorreraArticleModel {
    public final String title;
    public final String linkUrl;

    public LorreraArticleModel(JSONObject data) {
        title = data.optString("title");
        linkUrl = data.optString("linkUrl");
    }
}
