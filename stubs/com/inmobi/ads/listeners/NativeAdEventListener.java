// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

public abstract class NativeAdEventListener {
    public void onAdLoadSucceeded(InMobiNative ad, AdMetaInfo info) {}
    public void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status) {}
    public void onAdClicked(InMobiNative ad) {}
    public void onAdImpression(InMobiNative ad) {}
}
