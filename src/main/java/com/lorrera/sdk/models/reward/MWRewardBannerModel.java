/*
 * Copies four reward fields from a JSON object into strings exposed by getters. A null object
 * leaves every field null, while a missing key yields an empty string because optString returns ""
 * for absent keys.
 */
package com.lorrera.sdk.models.reward;

import org.json.JSONObject;

public class MWRewardBannerModel {

    private String rewardAvailable;
    private String rewardPoint;
    private String rewardPointUnit;
    private String rewardTxId;

    public MWRewardBannerModel(JSONObject res) {
        if (res == null) return;

        rewardAvailable = res.optString("rewardAvailable");
        rewardPoint = res.optString("rewardPoint");
        rewardPointUnit = res.optString("rewardPointUnit");
        rewardTxId = res.optString("rewardTxId");
    }

    public String getRewardAvailable() {
        return rewardAvailable;
    }

    public String getRewardPoint() {
        return rewardPoint;
    }

    public String getRewardPointUnit() {
        return rewardPointUnit;
    }

    public String getRewardTxId() {
        return rewardTxId;
    }
}
