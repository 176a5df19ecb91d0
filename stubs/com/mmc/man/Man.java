// Stand-in for the MAN ad SDK (com.mmc.man); see stubs/standin/ads/StandIn.java.
package com.mmc.man;

public final class Man {
    private Man() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
}
