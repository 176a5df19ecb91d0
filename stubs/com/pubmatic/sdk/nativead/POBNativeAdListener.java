// Stands in for the OpenWrap native ad listener, written from lib.page.core.ad.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

public interface POBNativeAdListener {
    void onNativeAdRendered(POBNativeAd nativeAd);

    void onNativeAdRenderingFailed(POBNativeAd nativeAd, POBError error);

    void onNativeAdImpression(POBNativeAd nativeAd);

    void onNativeAdClicked(POBNativeAd nativeAd);

    void onNativeAdClicked(POBNativeAd nativeAd, String assetId);

    void onNativeAdLeavingApplication(POBNativeAd nativeAd);

    void onNativeAdOpened(POBNativeAd nativeAd);

    void onNativeAdClosed(POBNativeAd nativeAd);
}
