// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;

public final class InterstitialAd implements Ad {
    private InterstitialAdEventCallback adEventCallback;
    private InterstitialAd() {}
    /**
     * The request is ignored here, unlike the SDK, which loads for the request's ad unit.
     */
    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        StandInFullScreen.answer(callback, new InterstitialAd());
    }
    public InterstitialAdEventCallback getAdEventCallback() { return adEventCallback; }
    public void setAdEventCallback(InterstitialAdEventCallback callback) { this.adEventCallback = callback; }
    @Override public ResponseInfo getResponseInfo() { return StandInFullScreen.responseInfo(); }
    public void show(Activity activity) { StandInFullScreen.show(activity, adEventCallback, null); }
}
