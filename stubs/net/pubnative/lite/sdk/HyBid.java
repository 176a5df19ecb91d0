// Stand-in for the HyBid (PubNative) SDK (net.pubnative.lite.sdk); see stubs/standin/ads/StandIn.java.
package net.pubnative.lite.sdk;

import android.app.Application;

public final class HyBid {
    private HyBid() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static volatile boolean initialized;
    private static String appToken;
    public interface InitialisationListener { void onInitialisationFinished(boolean success); }
    public static void initialize(String appToken, Application application) { initialize(appToken, application, null); }
    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        HyBid.appToken = appToken;
        initialized = true;
        if (listener != null) listener.onInitialisationFinished(true);
    }
    public static boolean isInitialized() { return initialized; }
}
