// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;

public final class NativeAdLoader {
    private NativeAdLoader() {}
    /**
     * The request is ignored, unlike the SDK, which loads for its ad unit and the requested native
     * types.
     */
    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        StandInFullScreen.answer(new AdLoadCallback<NativeAd>() {
            @Override public void onAdLoaded(NativeAd ad) { callback.onNativeAdLoaded(ad); }
            @Override public void onAdFailedToLoad(LoadAdError error) { callback.onAdFailedToLoad(error); }
        }, new NativeAd());
    }
}
