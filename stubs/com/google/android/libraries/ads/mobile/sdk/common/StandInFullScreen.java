// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;
import standin.ads.StandIn;

/** Shared body of the stand-in full-screen formats (not an SDK class). */
public final class StandInFullScreen {
    private StandInFullScreen() {}
    public static void show(Activity activity, AdEventCallback callback, Runnable onReward) {
        StandIn.showFullScreen(activity, "AdMob", () -> {
            if (callback != null) { callback.onAdShowedFullScreenContent(); callback.onAdImpression(); }
            if (onReward != null) onReward.run();
        }, () -> { if (callback != null) callback.onAdDismissedFullScreenContent(); });
    }
    public static ResponseInfo responseInfo() {
        return new ResponseInfo(new AdSourceResponseInfo("AdMob", "stand-in"));
    }
    /** Answers a load on the main thread: the ad, or a no-fill error when MobileAds.standInNoFill is set. */
    public static <T> void answer(AdLoadCallback<T> callback, T ad) {
        StandIn.post(() -> {
            if (com.google.android.libraries.ads.mobile.sdk.MobileAds.standInNoFill) {
                callback.onAdFailedToLoad(new LoadAdError(LoadAdError.NO_FILL, "No fill."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }
}
