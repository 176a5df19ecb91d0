// Stand-in for legacy Google Mobile Ads (play-services-ads): an Ad Manager interstitial.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdManagerInterstitialAd extends InterstitialAd {
    private AdManagerInterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Ignores the context and request and sends nothing, unlike the SDK, which requests an ad over
     * the network.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        AdManagerInterstitialAd ad = new AdManagerInterstitialAd(adUnitId);
        load(adUnitId, () -> callback.onAdLoaded(ad), callback);
    }
}
