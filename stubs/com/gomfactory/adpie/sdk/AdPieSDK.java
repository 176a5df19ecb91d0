// Stand-in for the AdPie SDK (com.gomfactory.adpie.sdk); see stubs/standin/ads/StandIn.java.
package com.gomfactory.adpie.sdk;

import android.content.Context;

public final class AdPieSDK {
    private static final AdPieSDK INSTANCE = new AdPieSDK();
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    public static final int ERROR_NO_FILL = 100;
    private volatile boolean initialized;
    private String mediaId;
    private AdPieSDK() {}
    public static AdPieSDK getInstance() { return INSTANCE; }
    public void initialize(Context context, String mediaId) { this.mediaId = mediaId; initialized = true; }
    public boolean isInitialized() { return initialized; }
}
