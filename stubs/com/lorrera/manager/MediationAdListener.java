// Stand-in for the Lorrera mediation SDK's adapter listener (com.lorrera.manager.MediationAdListener).
package com.lorrera.manager;

public interface MediationAdListener {
    void onAdLoaded();
    void onAdFailedToLoad(String message);
    default void onAdDisplayed() {}
    default void onAdImpression() {}
    default void onAdClicked() {}
    default void onAdClosed() {}
    default void onAdComplete() {}
    default void onAdRewarded() {}
    default void onAdSkip() {}
    default void onAdOpen() {}
    default void onAdFailedToOpen(String message) {}
    /** Forms some adapters call with extra values; they report the same events. */
    default void onAdLoaded(int width, int height) { onAdLoaded(); }
    default void onAdClosed(int width, int height) { onAdClosed(); }
    default void onAdFailedToOpen(String message, String networkName) { onAdFailedToOpen(message); }
    default void onAdLeftApplication() {}
}
