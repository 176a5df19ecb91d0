// Stand-in for legacy Google Mobile Ads (play-services-ads): a native ad's assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;
    private final String body;
    private final String callToAction;
    private final Image icon;
    private final MediaContent mediaContent;
    private boolean destroyed;

    /**
     * A public constructor fixes every asset here, while the SDK's NativeAd is abstract and is
     * only obtained from a load.
     */
    public NativeAd(String headline, String body, String callToAction, Image icon, MediaContent mediaContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.mediaContent = mediaContent;
    }

    public String getHeadline() { return headline; }
    public String getBody() { return body; }
    public String getCallToAction() { return callToAction; }
    public Image getIcon() { return icon; }
    public MediaContent getMediaContent() { return mediaContent; }
    public void destroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }

    public static class Image {
        private final Drawable drawable;
        private final Uri uri;

        public Image(Drawable drawable, Uri uri) {
            this.drawable = drawable;
            this.uri = uri;
        }

        public Drawable getDrawable() { return drawable; }
        public Uri getUri() { return uri; }
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
