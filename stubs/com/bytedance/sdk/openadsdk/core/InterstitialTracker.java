// Stands in for the Pangle interstitial tracker, written from InterstitialCloseHandler: it counts
// interstitial closes.
package com.bytedance.sdk.openadsdk.core;

public class InterstitialTracker {
    private static final InterstitialTracker INSTANCE = new InterstitialTracker();
    private int closed;

    public static InterstitialTracker getInstance() { return INSTANCE; }

    public synchronized void onInterstitialClosed() { closed++; }

    public synchronized int closedCount() { return closed; }
}
