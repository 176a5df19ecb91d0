// Stands in for the Pangle SDK eCPM info of a loaded ad, written from lib.page.core.ad's Pangle loaders.
package com.bytedance.sdk.openadsdk.api.model;

public class PAGAdEcpmInfo {
    private final String cpm;
    private final String adnName;
    private final String precision;

    public PAGAdEcpmInfo(String cpm, String adnName, String precision) {
        this.cpm = cpm;
        this.adnName = adnName;
        this.precision = precision;
    }

    public String getCpm() { return cpm; }

    public String getAdnName() { return adnName; }

    public String getPrecision() { return precision; }
}
