// Stand-in for the Digital Turbine FairBid SDK (com.fyber.FairBid, com.fyber.fairbid.ads); see stubs/standin/ads/StandIn.java.
package com.fyber;

import android.content.Context;

public final class FairBid {
    private FairBid() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static volatile boolean started;
    private static String appId;
    public static void start(String appId, Context context) { FairBid.appId = appId; started = true; }
    public static boolean hasStarted() { return started; }
    public static final class Settings {
        private static boolean muted;
        private Settings() {}
        public static void setMuted(boolean muted) { Settings.muted = muted; }
        public static boolean isMuted() { return muted; }
    }
}
