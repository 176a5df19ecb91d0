// Stands in for the Pangle banner sizes, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.banner;

public class PAGBannerSize {
    public static final PAGBannerSize BANNER_W_320_H_50 = new PAGBannerSize(320, 50);
    public static final PAGBannerSize BANNER_W_300_H_250 = new PAGBannerSize(300, 250);
    public static final PAGBannerSize BANNER_W_728_H_90 = new PAGBannerSize(728, 90);

    private final int width;
    private final int height;

    public PAGBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static PAGBannerSize getInlineAdaptiveBannerAdSize(int width, int maxHeight) {
        return new PAGBannerSize(width, maxHeight);
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
