// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.graphics.drawable.ColorDrawable;
import com.google.android.libraries.ads.mobile.sdk.common.Ad;
import com.google.android.libraries.ads.mobile.sdk.common.Image;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;

/** A filled native ad whose assets name the network. */
public final class NativeAd implements Ad {
    public enum NativeAdType { NATIVE, CUSTOM_NATIVE }
    private NativeAdEventCallback adEventCallback;
    private final MediaContent mediaContent = new MediaContent(new ColorDrawable(0xFFB0BEC5));
    NativeAd() {}
    /**
     * Every asset is a fixed value here, unlike the SDK, where assets come from the served ad;
     * store, price and star rating are always null.
     */
    public String getHeadline() { return "AdMob ad"; }
    public String getBody() { return "AdMob"; }
    public String getCallToAction() { return "Open"; }
    public String getAdvertiser() { return "AdMob"; }
    public String getStore() { return null; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public Image getIcon() { return new Image(new ColorDrawable(0xFF90A4AE)); }
    public MediaContent getMediaContent() { return mediaContent; }
    public NativeAdEventCallback getAdEventCallback() { return adEventCallback; }
    public void setAdEventCallback(NativeAdEventCallback callback) { this.adEventCallback = callback; }
    @Override public ResponseInfo getResponseInfo() { return StandInFullScreen.responseInfo(); }
    public void destroy() { adEventCallback = null; }
}
