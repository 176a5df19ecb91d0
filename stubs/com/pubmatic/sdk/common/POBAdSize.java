// Stands in for the OpenWrap SDK ad size, written from lib.page.core.ad.
package com.pubmatic.sdk.common;

public class POBAdSize {
    public static final POBAdSize BANNER_SIZE_320x50 = new POBAdSize(320, 50);
    public static final POBAdSize BANNER_SIZE_300x250 = new POBAdSize(300, 250);

    private final int adWidth;
    private final int adHeight;

    public POBAdSize(int adWidth, int adHeight) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public int getAdWidth() { return adWidth; }

    public int getAdHeight() { return adHeight; }
}
