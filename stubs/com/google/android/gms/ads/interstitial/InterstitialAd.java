// Stand-in for legacy Google Mobile Ads (play-services-ads): an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {
    protected InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores the context and request and sends nothing, unlike the SDK, which requests an ad over
     * the network.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd(adUnitId);
        load(adUnitId, () -> callback.onAdLoaded(ad), callback);
    }

    public void show(Activity activity) {
        showPlaceholder(activity, null);
    }
}
