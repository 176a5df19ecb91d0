// Stand-in for legacy Google Mobile Ads (play-services-ads): a banner view; a load shows the "AdMob" placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public BaseAdView(Context context) { super(context); }
    public BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdSize getAdSize() { return adSize; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }
    public AdListener getAdListener() { return adListener; }

    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            if (destroyed) return;
            removeAllViews();
            android.widget.TextView view = Placeholder.create(getContext());
            view.setOnClickListener(v -> { if (adListener != null) adListener.onAdClicked(); });
            float density = getResources().getDisplayMetrics().density;
            AdSize size = adSize != null ? adSize : AdSize.BANNER;
            addView(view, new LayoutParams((int) (size.getWidth() * density), (int) (size.getHeight() * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        }, error -> { if (!destroyed && adListener != null) adListener.onAdFailedToLoad(error); });
    }

    /**
     * Both are empty in this stub; Google's banner view pauses its extra processing here, such as
     * refresh, and resume restarts it.
     */
    public void pause() {}
    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
