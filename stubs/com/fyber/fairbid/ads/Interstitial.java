// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber.fairbid.ads;

import android.app.Activity;
import com.fyber.FairBid;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;
import java.util.HashSet;
import java.util.Set;
import standin.ads.StandIn;

public final class Interstitial {
    private Interstitial() {}
    private static InterstitialListener listener;
    private static final Set<String> available = new HashSet<>();
    private static int requests;
    public static void setInterstitialListener(InterstitialListener l) { listener = l; }
    /**
     * Empty here, because this stub never requests on its own; the real FairBid SDK by default
     * requests a placement again after it is shown, and this call turns that off.
     */
    public static void disableAutoRequesting(String placementId) {}
    public static boolean isAvailable(String placementId) { return available.contains(placementId); }
    public static void request(String placementId) {
        String requestId = String.valueOf(++requests);
        if (listener != null) listener.onRequestStart(placementId, requestId);
        StandIn.post(() -> {
            if (FairBid.standInNoFill) { if (listener != null) listener.onUnavailable(placementId); return; }
            available.add(placementId);
            if (listener != null) listener.onAvailable(placementId);
        });
    }
    public static void show(String placementId, Activity activity) {
        if (!available.remove(placementId)) { if (listener != null) listener.onShowFailure(placementId, new ImpressionData()); return; }
        StandIn.showFullScreen(activity, "Digital Turbine",
                () -> { if (listener != null) listener.onShow(placementId, new ImpressionData()); },
                () -> { if (listener != null) listener.onHide(placementId); });
    }
}
