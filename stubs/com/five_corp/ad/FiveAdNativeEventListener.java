// Stands in for the FiveAd native event listener, written from lib.page.core.ad.
package com.five_corp.ad;

public interface FiveAdNativeEventListener {
    default void onImpression(FiveAdNative ad) {}

    default void onClick(FiveAdNative ad) {}

    default void onViewError(FiveAdNative ad, FiveAdErrorCode errorCode) {}
}
