// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public final class RewardItem {
    private final int amount;
    private final String type;
    public RewardItem(int amount, String type) { this.amount = amount; this.type = type; }
    public int getAmount() { return amount; }
    public String getType() { return type; }
}
