// Stand-in for the AdView SDK's interstitial loader (com.advg.loader.AdViewInstlManager): loads on
// creation; showInstl opens the placeholder full screen.
package com.advg.loader;

import android.content.Context;

import com.advg.loader.loaderInterface.AdViewInstlListener;

public class AdViewInstlManager {
    private AdViewInstlListener listener;
    private boolean fullScreen;
    private boolean loaded;

    public AdViewInstlManager(Context context, String appId, String unitId, boolean autoLoad) {
        StandIn.post(() -> {
            if (listener == null) return;
            if (StandIn.noFill) listener.onAdFailedReceived("No fill");
            else {
                loaded = true;
                listener.onAdReceived();
            }
        });
    }

    public void enableFullScreen(boolean fullScreen) { this.fullScreen = fullScreen; }

    public void setOnAdViewListener(AdViewInstlListener listener) { this.listener = listener; }

    public void showInstl(Context context) {
        if (!loaded) return;
        loaded = false;
        if (listener != null) listener.onAdDisplayed();
        StandIn.showFullScreen(context, () -> { if (listener != null) listener.onAdClicked(); },
                () -> { if (listener != null) listener.onAdClosed(); });
    }
}
