// Stand-in for the Tappx SDK (com.tappx.sdk.android); see stubs/standin/ads/StandIn.java.
package com.tappx.sdk.android;

public final class Tappx {
    private Tappx() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
}
