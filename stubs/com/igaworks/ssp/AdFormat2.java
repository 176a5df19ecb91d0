// Stand-in for the AdPopcorn SSP SDK's ad formats (com.igaworks.ssp.AdFormat2).
package com.igaworks.ssp;

public enum AdFormat2 {
    BANNER("Banner"), INTERSTITIAL("Interstitial"), INTERSTITIAL_VIDEO("InterstitialVideo"),
    REWARD_VIDEO("RewardVideo"), NATIVE("Native"), SPLASH("Splash");

    private final String value;

    AdFormat2(String value) { this.value = value; }

    public String getValue() { return value; }
}
