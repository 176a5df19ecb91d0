// Stand-in for the AdPopcorn SSP SDK's banner sizes (com.igaworks.ssp.AdSize).
package com.igaworks.ssp;

public enum AdSize {
    BANNER_320x50(320, 50), BANNER_320x100(320, 100), BANNER_300x250(300, 250);

    public final int width;
    public final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
