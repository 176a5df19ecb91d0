// Stand-in for the AdView SDK's interstitial callback (com.advg.loader.loaderInterface).
package com.advg.loader.loaderInterface;

public interface AdViewInstlListener {
    default void onAdReceived() {}
    default void onAdFailedReceived(String error) {}
    default void onAdClicked() {}
    default void onAdDisplayed() {}
    default void onAdClosed() {}
}
