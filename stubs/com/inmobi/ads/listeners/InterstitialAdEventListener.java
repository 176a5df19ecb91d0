// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import java.util.Map;

public abstract class InterstitialAdEventListener {
    public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {}
    public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {}
    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {}
    public void onAdDisplayFailed(InMobiInterstitial ad) {}
    public void onAdDismissed(InMobiInterstitial ad) {}
    public void onAdClicked(InMobiInterstitial ad, Map<Object, Object> params) {}
    public void onAdImpression(InMobiInterstitial ad) {}
}
