// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.banner;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    private final int width;
    private final int height;
    public AdSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public static AdSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) { return new AdSize(width, Math.min(50, maxHeight)); }
    /**
     * Always 50 high, unlike the SDK, which scales anchored adaptive banner height with the width
     * and the device.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(android.content.Context context, int width) { return new AdSize(width, 50); }
}
