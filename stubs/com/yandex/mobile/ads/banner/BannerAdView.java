// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.YandexAds;
import standin.ads.StandIn;

public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;
    private BannerAdSize adSize;
    private boolean destroyed;
    public BannerAdView(Context context) { super(context); }
    public BannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setBannerAdEventListener(BannerAdEventListener listener) { this.listener = listener; }
    public void setAdSize(BannerAdSize adSize) { this.adSize = adSize; }
    /**
     * The request and the set size are unused, so the placeholder just fills the view, unlike
     * Yandex, which sizes the banner by the set BannerAdSize.
     */
    public void loadAd(AdRequest request) {
        StandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (YandexAds.standInNoFill) { listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No fill")); return; }
            removeAllViews();
            View creative = StandIn.placeholder(getContext(), "Yandex");
            creative.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
            addView(creative, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoaded();
            listener.onImpression(null);
        });
    }
    public void destroy() { destroyed = true; listener = null; removeAllViews(); }
}
