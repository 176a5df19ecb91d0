// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
    private final AdSourceResponseInfo loaded;
    public ResponseInfo(AdSourceResponseInfo loaded) { this.loaded = loaded; }
    public AdSourceResponseInfo getLoadedAdSourceResponseInfo() { return loaded; }
}
