// Stand-in for the Tappx SDK (com.tappx.sdk.android); see stubs/standin/ads/StandIn.java.
package com.tappx.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import standin.ads.StandIn;

public class TappxInterstitial {
    private final Context context;
    private final String appKey;
    private TappxInterstitialListener listener;
    private boolean autoShow = true;
    private boolean ready;
    public TappxInterstitial(Context context, String appKey) { this.context = context; this.appKey = appKey; }
    public void setAutoShowWhenReady(boolean autoShow) { this.autoShow = autoShow; }
    public void setListener(TappxInterstitialListener listener) { this.listener = listener; }
    public void loadAd() { loadAd(new AdRequest()); }
    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (Tappx.standInNoFill) { listener.onInterstitialLoadFailed(this, TappxAdError.NO_FILL); return; }
            ready = true;
            listener.onInterstitialLoaded(this);
            if (autoShow) show();
        });
    }
    public boolean isReady() { return ready; }
    public void show() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!ready || !(c instanceof Activity)) return;
        ready = false;
        StandIn.showFullScreen((Activity) c, "Tappx",
                () -> { if (listener != null) listener.onInterstitialShown(this); },
                () -> { if (listener != null) listener.onInterstitialDismissed(this); });
    }
}
