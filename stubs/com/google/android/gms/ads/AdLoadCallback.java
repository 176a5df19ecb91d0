// Stand-in for legacy Google Mobile Ads (play-services-ads): full-screen ad load results.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}
    public void onAdFailedToLoad(LoadAdError error) {}
}
