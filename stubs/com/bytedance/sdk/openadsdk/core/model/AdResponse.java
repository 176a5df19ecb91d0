// Stands in for the Pangle ad response (the creatives of one request), written from NetworkDataHandler.
package com.bytedance.sdk.openadsdk.core.model;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    private final List<AdMaterial> materials = new ArrayList<>();

    public List<AdMaterial> getMaterials() { return materials; }
}
