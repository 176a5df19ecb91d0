// Stand-in for the Kakao AdFit SDK banner view (com.kakao.adfit.ads.ba.BannerAdView): loadAd shows a
// plain "AdFit" placeholder and reports onAdLoaded, or reports NO_AD when setNoFill(true).
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdError;
import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.PlaceholderKt;

public class BannerAdView extends FrameLayout {
    private static boolean noFill = false;
    private String clientId;
    private AdListener adListener;
    private boolean destroyed;

    public BannerAdView(Context context) { super(context); }
    public BannerAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** When true, every AdFit stand-in load answers with no fill. */
    public static void setNoFill(boolean value) { noFill = value; }
    public static boolean getNoFill() { return noFill; }

    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || adListener == null) return;
            if (clientId == null || clientId.trim().isEmpty()) {
                adListener.onAdFailed(AdError.UNKNOWN_CLIENT_ID.getErrorCode());
            } else if (noFill) {
                adListener.onAdFailed(AdError.NO_AD.getErrorCode());
            } else {
                removeAllViews();
                addView(PlaceholderKt.adFitPlaceholder(getContext(), () -> {
                    if (adListener != null) adListener.onAdClicked();
                    return kotlin.Unit.INSTANCE;
                }));
                adListener.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        adListener = null;
        removeAllViews();
    }
}
