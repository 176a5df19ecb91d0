// Stands in for the OpenWrap native loader listener, written from lib.page.core.ad.
package com.pubmatic.sdk.nativead;

import com.pubmatic.sdk.common.POBError;

public interface POBNativeAdLoaderListener {
    void onAdReceived(POBNativeAdLoader loader, POBNativeAd nativeAd);

    void onFailedToLoad(POBNativeAdLoader loader, POBError error);
}
