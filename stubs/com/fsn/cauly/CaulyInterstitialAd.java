// Stand-in for the Cauly SDK's interstitial (com.fsn.cauly.CaulyInterstitialAd): a request answers
// with a placeholder ad (or no fill); show() opens it full screen.
package com.fsn.cauly;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

public class CaulyInterstitialAd {
    private CaulyAdInfo adInfo;
    private CaulyInterstitialAdListener listener;
    private Activity activity;
    private boolean loaded;

    public void setAdInfo(CaulyAdInfo adInfo) { this.adInfo = adInfo; }
    public void setInterstialAdListener(CaulyInterstitialAdListener listener) { this.listener = listener; }
    public boolean canShow() { return loaded; }

    /**
     * No request leaves the device; the result depends only on Placeholder.isNoFill, the ad info
     * and the activity.
     */
    public void requestInterstitialAd(Activity activity) {
        this.activity = activity;
        Placeholder.post(() -> {
            if (listener == null) return;
            if (Placeholder.isNoFill() || adInfo == null || activity == null) {
                listener.onFailedToReceiveInterstitialAd(this, 200, "No fill");
                return;
            }
            loaded = true;
            listener.onReceiveInterstitialAd(this, true);
        });
    }

    public void show() { show(activity); }

    public void show(Activity host) {
        if (!loaded || host == null) return;
        loaded = false;
        Dialog dialog = new Dialog(host, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = Placeholder.create(host);
        view.setOnClickListener(v -> { if (listener != null) listener.onClickInterstitialAd(this); });
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> { if (listener != null) listener.onClosedInterstitialAd(this); });
        dialog.show();
    }

    public void cancel() {
        loaded = false;
        listener = null;
    }
}
