// Stands in for the Privonia banner size, written from GNAdCustomEventBanner.
package jp.co.privonia.gnadsdk.banner;

public class GNAdSize {
    public final int width;
    public final int height;

    public GNAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
