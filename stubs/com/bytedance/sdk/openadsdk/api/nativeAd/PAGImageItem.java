// Stands in for the Pangle native image item, written from lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public class PAGImageItem {
    private final int width;
    private final int height;
    private final String imageUrl;

    public PAGImageItem(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public String getImageUrl() { return imageUrl; }
}
