// Stand-in for the Cauly SDK's banner/interstitial settings builder (com.fsn.cauly.CaulyAdInfoBuilder).
package com.fsn.cauly;

import java.util.HashMap;

public class CaulyAdInfoBuilder {
    protected final HashMap<String, Object> params = new HashMap<>();

    public CaulyAdInfoBuilder(String appCode) { params.put("appCode", appCode); }

    public CaulyAdInfoBuilder effect(String effect) { params.put("effect", effect); return this; }
    public CaulyAdInfoBuilder bannerHeight(String bannerHeight) { params.put("bannerHeight", bannerHeight); return this; }
    public CaulyAdInfoBuilder setBannerSize(int width, int height) { params.put("width", width); params.put("height", height); return this; }
    public CaulyAdInfo build() { return new CaulyAdInfo(new HashMap<>(params)); }
}
