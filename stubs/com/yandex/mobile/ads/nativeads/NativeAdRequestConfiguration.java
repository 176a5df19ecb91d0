// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.nativeads;

public final class NativeAdRequestConfiguration {
    private final String adUnitId;
    private NativeAdRequestConfiguration(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public static final class Builder {
        private final String adUnitId;
        public Builder(String adUnitId) { this.adUnitId = adUnitId; }
        public NativeAdRequestConfiguration build() { return new NativeAdRequestConfiguration(adUnitId); }
    }
}
