// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.nativeads;

import android.widget.ImageView;
import android.widget.TextView;

public final class NativeAdViewBinder {
    final NativeAdView root;
    final TextView title, body, domain, sponsored;
    final MediaView media;
    final ImageView icon;
    private NativeAdViewBinder(Builder b) { root = b.root; title = b.title; body = b.body; domain = b.domain; sponsored = b.sponsored; media = b.media; icon = b.icon; }
    public static final class Builder {
        private final NativeAdView root;
        private TextView title, body, domain, sponsored;
        private MediaView media;
        private ImageView icon;
        public Builder(NativeAdView root) { this.root = root; }
        public Builder setTitleView(TextView v) { title = v; return this; }
        public Builder setBodyView(TextView v) { body = v; return this; }
        public Builder setDomainView(TextView v) { domain = v; return this; }
        public Builder setSponsoredView(TextView v) { sponsored = v; return this; }
        public Builder setMediaView(MediaView v) { media = v; return this; }
        public Builder setIconView(ImageView v) { icon = v; return this; }
        public NativeAdViewBinder build() { return new NativeAdViewBinder(this); }
    }
}
