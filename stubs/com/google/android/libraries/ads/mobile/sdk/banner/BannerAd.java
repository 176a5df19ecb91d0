// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.view.View;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;

public final class BannerAd implements Ad {
    private final View view;
    private BannerAdEventCallback adEventCallback;
    BannerAd(View view) { this.view = view; }
    public View getView() { return view; }
    public BannerAdEventCallback getAdEventCallback() { return adEventCallback; }
    public void setAdEventCallback(BannerAdEventCallback callback) { this.adEventCallback = callback; }
    @Override public ResponseInfo getResponseInfo() { return StandInFullScreen.responseInfo(); }
    public void destroy() { adEventCallback = null; }
}
