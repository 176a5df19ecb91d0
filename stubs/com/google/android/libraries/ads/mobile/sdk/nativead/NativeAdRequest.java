// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import java.util.List;

public final class NativeAdRequest extends AdRequest {
    private final List<NativeAd.NativeAdType> nativeAdTypes;
    private NativeAdRequest(String adUnitId, List<NativeAd.NativeAdType> types) { super(adUnitId); this.nativeAdTypes = types; }
    public List<NativeAd.NativeAdType> getNativeAdTypes() { return nativeAdTypes; }
    public static final class Builder {
        private final String adUnitId;
        private final List<NativeAd.NativeAdType> types;
        public Builder(String adUnitId, List<NativeAd.NativeAdType> types) { this.adUnitId = adUnitId; this.types = types; }
        /**
         * Placement and video options are dropped here, unlike the SDK, which applies them to the
         * loaded ad.
         */
        public Builder setAdChoicesPlacement(AdChoicesPlacement placement) { return this; }
        public Builder setVideoOptions(VideoOptions options) { return this; }
        public NativeAdRequest build() { return new NativeAdRequest(adUnitId, types); }
    }
}
