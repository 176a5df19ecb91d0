// Stand-in for the HyBid (PubNative) SDK (net.pubnative.lite.sdk); see stubs/standin/ads/StandIn.java.
package net.pubnative.lite.sdk.models;

public enum AdSize {
    SIZE_320x50(320, 50), SIZE_300x250(300, 250), SIZE_320x480(320, 480), SIZE_728x90(728, 90);
    private final int width, height;
    AdSize(int width, int height) { this.width = width; this.height = height; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
