// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdSourceResponseInfo {
    private final String name;
    private final String adapterClassName;
    public AdSourceResponseInfo(String name, String adapterClassName) { this.name = name; this.adapterClassName = adapterClassName; }
    public String getName() { return name; }
    public String getAdapterClassName() { return adapterClassName; }
}
