// Stand-in for legacy Google Mobile Ads (play-services-ads): video options of native ads.
package com.google.android.gms.ads;

/**
 * Exposes the options as public fields with no getters, unlike the SDK, whose VideoOptions offers
 * getStartMuted() and similar accessors.
 */
public final class VideoOptions {
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;

    private VideoOptions(Builder b) {
        startMuted = b.startMuted;
        customControlsRequested = b.customControlsRequested;
        clickToExpandRequested = b.clickToExpandRequested;
    }

    public static final class Builder {
        private boolean startMuted = true;
        private boolean customControlsRequested;
        private boolean clickToExpandRequested;

        public Builder setStartMuted(boolean v) { startMuted = v; return this; }
        public Builder setCustomControlsRequested(boolean v) { customControlsRequested = v; return this; }
        public Builder setClickToExpandRequested(boolean v) { clickToExpandRequested = v; return this; }
        public VideoOptions build() { return new VideoOptions(this); }
    }
}
