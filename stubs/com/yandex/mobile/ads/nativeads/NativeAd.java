// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.nativeads;

import standin.ads.StandIn;

/** A filled native ad; binding fills the views with texts naming the network. */
public class NativeAd {
    private NativeAdEventListener listener;
    NativeAd() {}
    public void setNativeAdEventListener(NativeAdEventListener listener) { this.listener = listener; }
    public void bindNativeAd(NativeAdViewBinder binder) {
        if (binder.title != null) binder.title.setText("Yandex ad");
        if (binder.body != null) binder.body.setText("Yandex");
        if (binder.sponsored != null) binder.sponsored.setText("Ad");
        if (binder.media != null) { binder.media.removeAllViews(); binder.media.addView(StandIn.placeholder(binder.root.getContext(), "Yandex")); }
        binder.root.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        StandIn.post(() -> { if (listener != null) listener.onImpression(null); });
    }
}
