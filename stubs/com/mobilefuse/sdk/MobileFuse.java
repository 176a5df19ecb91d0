// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

import standin.ads.StandIn;

public final class MobileFuse {
    private MobileFuse() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    public static void init(SdkInitListener listener) { StandIn.post(listener::onInitSuccess); }
}
