// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import standin.ads.StandIn;

public class MobileFuseInterstitialAd {
    public interface Listener {
        void onAdLoaded();
        void onAdNotFilled();
        void onAdRendered();
        void onAdClicked();
        void onAdExpired();
        void onAdError(AdError error);
        void onAdClosed();
    }
    private final Context context;
    private final String placementId;
    private Listener listener;
    private boolean loaded;
    public MobileFuseInterstitialAd(Context context, String placementId) { this.context = context; this.placementId = placementId; }
    public void setListener(Listener listener) { this.listener = listener; }
    public void loadAd() {
        StandIn.post(() -> {
            if (listener == null) return;
            if (MobileFuse.standInNoFill) { listener.onAdNotFilled(); return; }
            loaded = true;
            listener.onAdLoaded();
        });
    }
    public boolean isLoaded() { return loaded; }
    public void showAd() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!loaded || !(c instanceof Activity)) { if (listener != null) listener.onAdError(AdError.AD_RUNTIME_ERROR); return; }
        loaded = false;
        StandIn.showFullScreen((Activity) c, "MobileFuse",
                () -> { if (listener != null) listener.onAdRendered(); },
                () -> { if (listener != null) listener.onAdClosed(); });
    }
}
