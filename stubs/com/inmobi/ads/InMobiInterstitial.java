// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import standin.ads.StandIn;

public class InMobiInterstitial {
    private final Context context;
    private final long placementId;
    private final InterstitialAdEventListener listener;
    private boolean ready;
    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context; this.placementId = placementId; this.listener = listener;
    }
    public void load() {
        StandIn.post(() -> {
            if (InMobiSdk.standInNoFill) { listener.onAdLoadFailed(this, InMobiAdRequestStatus.noFill()); return; }
            ready = true;
            listener.onAdLoadSucceeded(this, new AdMetaInfo(String.valueOf(placementId)));
        });
    }
    public boolean isReady() { return ready; }
    public void show() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!ready || !(c instanceof Activity)) { listener.onAdDisplayFailed(this); return; }
        ready = false;
        // No click is ever reported here, whereas the InMobi SDK calls onAdClicked when the user
        // taps the shown ad.
        StandIn.showFullScreen((Activity) c, "InMobi",
                () -> { listener.onAdDisplayed(this, new AdMetaInfo(String.valueOf(placementId))); listener.onAdImpression(this); },
                () -> listener.onAdDismissed(this));
    }
}
