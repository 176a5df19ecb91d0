// Stand-in for the Cauly SDK's native callback (com.fsn.cauly.CaulyNativeAdViewListener).
package com.fsn.cauly;

public interface CaulyNativeAdViewListener {
    void onReceiveNativeAd(CaulyNativeAdView adView, boolean isChargeableAd);
    void onFailedToReceiveNativeAd(CaulyNativeAdView adView, int errorCode, String errorMsg);
    void onClickNativeAd(CaulyNativeAdView adView);
}
