// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class VideoOptions {
    public final boolean startMuted;
    private VideoOptions(boolean startMuted) { this.startMuted = startMuted; }
    public static final class Builder {
        private boolean startMuted = true;
        public Builder setStartMuted(boolean startMuted) { this.startMuted = startMuted; return this; }
        public VideoOptions build() { return new VideoOptions(startMuted); }
    }
}
