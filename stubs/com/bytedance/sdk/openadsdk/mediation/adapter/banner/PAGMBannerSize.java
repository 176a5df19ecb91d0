// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

public class PAGMBannerSize {
    private final int width;
    private final int height;

    public PAGMBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    @Override
    public boolean equals(Object o) {
        return o instanceof PAGMBannerSize && ((PAGMBannerSize) o).width == width && ((PAGMBannerSize) o).height == height;
    }

    @Override
    public int hashCode() { return width * 31 + height; }
}
