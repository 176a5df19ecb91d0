// Stands in for the FiveAd banner event listener, written from lib.page.core.ad.
package com.five_corp.ad;

public interface FiveAdCustomLayoutEventListener {
    default void onImpression(FiveAdCustomLayout layout) {}

    default void onClick(FiveAdCustomLayout layout) {}

    default void onViewError(FiveAdCustomLayout layout, FiveAdErrorCode errorCode) {}
}
