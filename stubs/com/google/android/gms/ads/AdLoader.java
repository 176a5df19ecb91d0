// Stand-in for legacy Google Mobile Ads (play-services-ads): the native ad loader; it answers with a native ad
// whose headline is the network's name, or with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final Builder builder;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.answer(() -> {
            loading = false;
            NativeAd ad = new NativeAd("AdMob", "A placeholder native ad.", "Open",
                    new NativeAd.Image(new ColorDrawable(Color.rgb(0x1A, 0x73, 0xE8)), null),
                    new MediaContent(new ColorDrawable(Color.rgb(0x1A, 0x73, 0xE8))));
            if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(ad);
            if (builder.adListener != null) builder.adListener.onAdLoaded();
        }, error -> {
            loading = false;
            if (builder.adListener != null) builder.adListener.onAdFailedToLoad(error);
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) { nativeListener = listener; return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        /**
         * This stub only stores the options and nothing reads them; Google's loader applies them
         * to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) { this.options = options; return this; }
        public AdLoader build() { return new AdLoader(this); }
    }
}
