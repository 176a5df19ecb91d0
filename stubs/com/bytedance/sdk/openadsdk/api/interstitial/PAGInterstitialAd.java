// Stands in for the Pangle interstitial ad, written from lib.page.core.ad and com.lorrera: a load
// answers an ad (or no-fill when PAGStandIn.noFill is set); show covers the activity with a
// placeholder naming the network, which reports a click and closes when tapped.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;
import com.bytedance.sdk.openadsdk.api.model.PAGAdEcpmInfo;

public class PAGInterstitialAd {
    private PAGInterstitialAdInteractionListener listener;

    public static void loadAd(String placementId, PAGInterstitialRequest request, PAGInterstitialAdLoadListener listener) {
        PAGStandIn.post(() -> {
            if (PAGStandIn.noFill || placementId == null || placementId.isEmpty()) {
                listener.onError(PAGStandIn.NO_FILL_CODE, PAGStandIn.NO_FILL_MESSAGE);
            } else {
                listener.onAdLoaded(new PAGInterstitialAd());
            }
        });
    }

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) { this.listener = listener; }

    public PAGAdEcpmInfo getWinEcpm() { return new PAGAdEcpmInfo("0", "pangle", "estimate"); }

    public void show(Activity activity) {
        PAGInterstitialAdInteractionListener l = listener;
        PAGStandIn.showFullscreen(activity, "Pangle",
                () -> { if (l != null) l.onAdShowed(); },
                () -> { if (l != null) l.onAdClicked(); },
                () -> { if (l != null) l.onAdDismissed(); });
    }
}
