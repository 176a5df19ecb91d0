// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

/** Events every ad format reports; each format's callback extends it. */
public interface AdEventCallback {
    default void onAdImpression() {}
    default void onAdClicked() {}
    default void onAdPaid(AdValue adValue) {}
    default void onAdShowedFullScreenContent() {}
    default void onAdDismissedFullScreenContent() {}
    default void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {}
    default void onAppEvent(String name, String data) {}
}
