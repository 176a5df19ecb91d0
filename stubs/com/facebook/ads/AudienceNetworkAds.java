// Stand-in for the Meta Audience Network SDK (com.facebook.ads); see stubs/standin/ads/StandIn.java.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static volatile boolean initialized;
    public static void initialize(Context context) { initialized = true; }
    public static boolean isInitialized(Context context) { return initialized; }
}
