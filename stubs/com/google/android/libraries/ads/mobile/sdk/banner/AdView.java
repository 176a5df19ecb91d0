// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.StandInFullScreen;
import standin.ads.StandIn;

/** Loads answer with a placeholder naming the network; a click on it reports onAdClicked. */
public class AdView extends FrameLayout {
    private BannerAd bannerAd;
    public AdView(Context context) { super(context); }
    public AdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        View creative = StandIn.placeholder(getContext(), "AdMob");
        BannerAd ad = new BannerAd(creative);
        creative.setOnClickListener(v -> { if (ad.getAdEventCallback() != null) ad.getAdEventCallback().onAdClicked(); });
        StandInFullScreen.answer(new AdLoadCallback<BannerAd>() {
            @Override public void onAdLoaded(BannerAd loaded) {
                removeAllViews();
                addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                bannerAd = loaded;
                callback.onAdLoaded(loaded);
                // Reports the impression right after onAdLoaded returns, so only a callback set
                // inside onAdLoaded hears it; the SDK reports impressions once the ad is rendered
                // on screen.
                if (loaded.getAdEventCallback() != null) loaded.getAdEventCallback().onAdImpression();
            }
            @Override public void onAdFailedToLoad(com.google.android.libraries.ads.mobile.sdk.common.LoadAdError error) {
                callback.onAdFailedToLoad(error);
            }
        }, ad);
    }
    public BannerAd getBannerAd() { return bannerAd; }
    public void destroy() { removeAllViews(); if (bannerAd != null) bannerAd.destroy(); bannerAd = null; }
}
