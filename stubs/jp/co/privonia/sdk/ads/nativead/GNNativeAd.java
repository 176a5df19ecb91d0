// Stands in for the Privonia native ad, written from GNNativeAdRequestListener.
package jp.co.privonia.sdk.ads.nativead;

public class GNNativeAd {
    public String title = "Privonia";
    public String description = "Placeholder ad";
    public String imageUrl = "";
    public String clickUrl = "";
}
