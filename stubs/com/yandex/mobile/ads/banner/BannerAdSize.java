// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.banner;

import android.content.Context;

public final class BannerAdSize {
    private final int width, height;
    private BannerAdSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    /**
     * Height is fixed at 50, unlike Yandex, which derives it from the width and device.
     */
    public static BannerAdSize sticky(Context context, int width) { return new BannerAdSize(width, 50); }
    public static BannerAdSize inline(Context context, int width, int maxHeight) { return new BannerAdSize(width, maxHeight); }
}
