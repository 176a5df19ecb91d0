// Stand-in for legacy Google Mobile Ads (play-services-ads): native ad options.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

/**
 * Carries only video options, unlike the SDK's options, which also set AdChoices placement and
 * media aspect ratio.
 */
public final class NativeAdOptions {
    private final VideoOptions videoOptions;

    private NativeAdOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoOptions getVideoOptions() { return videoOptions; }

    public static final class Builder {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) { this.videoOptions = videoOptions; return this; }
        public NativeAdOptions build() { return new NativeAdOptions(videoOptions); }
    }
}
