// Stand-in for the HyBid (PubNative) SDK (net.pubnative.lite.sdk); see stubs/standin/ads/StandIn.java.
package net.pubnative.lite.sdk.request;

import net.pubnative.lite.sdk.HyBid;
import net.pubnative.lite.sdk.models.NativeAd;
import standin.ads.StandIn;

public class HyBidNativeAdRequest {
    public interface RequestListener {
        void onRequestSuccess(NativeAd ad);
        void onRequestFail(Throwable throwable);
    }
    public HyBidNativeAdRequest() {}
    public void load(String zoneId, RequestListener listener) {
        // Sends no request, unlike HyBid: any zone id fills unless standInNoFill.
        StandIn.post(() -> {
            if (HyBid.standInNoFill) listener.onRequestFail(new IllegalStateException("No fill"));
            else listener.onRequestSuccess(new NativeAd());
        });
    }
}
