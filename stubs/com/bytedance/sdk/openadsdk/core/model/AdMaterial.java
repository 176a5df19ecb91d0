// Stands in for the Pangle ad material (one creative), written from the jsbridge handlers.
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

public class AdMaterial {
    private final JSONObject creative;

    public AdMaterial(JSONObject creative) {
        this.creative = creative == null ? new JSONObject() : creative;
    }

    public JSONObject toJson() { return creative; }
}
