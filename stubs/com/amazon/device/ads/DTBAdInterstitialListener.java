// Stands in for the APS SDK interstitial listener, written from lib.page.core.ad's APSInterstitial.
package com.amazon.device.ads;

import android.view.View;

public interface DTBAdInterstitialListener {
    void onAdLoaded(View view);

    void onAdFailed(View view);

    void onAdClicked(View view);

    void onAdLeftApplication(View view);

    void onAdOpen(View view);

    void onAdClosed(View view);

    void onImpressionFired(View view);

    default void onVideoCompleted(View view) {}
}
