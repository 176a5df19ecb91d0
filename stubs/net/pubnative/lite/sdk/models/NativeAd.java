// Stand-in for the HyBid (PubNative) SDK (net.pubnative.lite.sdk); see stubs/standin/ads/StandIn.java.
package net.pubnative.lite.sdk.models;

import android.content.Context;
import android.view.View;
import standin.ads.StandIn;

/** A filled native ad whose texts name the network; startTracking reports the impression and clicks. */
public class NativeAd {
    public interface Listener {
        void onAdImpression(NativeAd ad, View view);
        void onAdClick(NativeAd ad, View view);
    }
    private View tracked;
    public NativeAd() {}
    /**
     * These texts are fixed here, whereas the HyBid SDK's NativeAd returns the served ad's own
     * title, description and call to action.
     */
    public String getTitle() { return "HyBid ad"; }
    public String getDescription() { return "HyBid"; }
    public String getCallToActionText() { return "Open"; }
    public String getBannerUrl() { return null; }
    public String getIconUrl() { return null; }
    public Integer getRating() { return 0; }
    public View getContentInfo(Context context) { return StandIn.placeholder(context, "HyBid"); }
    public void startTracking(View view, Listener listener) {
        tracked = view;
        if (view == null || listener == null) return;
        view.setOnClickListener(v -> listener.onAdClick(this, v));
        StandIn.post(() -> { if (tracked != null) listener.onAdImpression(this, view); });
    }
    public void stopTracking() {
        if (tracked != null) tracked.setOnClickListener(null);
        tracked = null;
    }
}
