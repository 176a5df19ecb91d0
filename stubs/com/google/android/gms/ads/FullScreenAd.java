// Stand-in for legacy Google Mobile Ads (play-services-ads): what interstitial and rewarded ads share. show()
// opens a full-screen dialog with the "AdMob" placeholder; closing it dismisses the ad.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() { return adUnitId; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
    public FullScreenContentCallback getFullScreenContentCallback() { return callback; }

    public ResponseInfo getResponseInfo() { return new ResponseInfo(getClass().getName()); }

    protected static void load(String adUnitId, Runnable fill, AdLoadCallback<?> callback) {
        MobileAds.answer(fill, callback::onAdFailedToLoad);
    }

    /** Shows the ad once; onDismissed runs before the dismissal is reported. */
    protected void showPlaceholder(Activity activity, Runnable onDismissed) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        android.widget.TextView view = Placeholder.create(activity);
        view.setOnClickListener(v -> {
            if (callback != null) callback.onAdClicked();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
        });
        dialog.setOnDismissListener(d -> {
            if (onDismissed != null) onDismissed.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
        dialog.show();
    }
}
