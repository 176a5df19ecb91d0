// Stand-in for the zMaticoo ad SDK (com.zmaticoo.ads); see stubs/standin/ads/StandIn.java.
package com.zmaticoo.ads;

import android.content.Context;
import standin.ads.StandIn;

public final class ZMaticooSdk {
    private ZMaticooSdk() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static volatile boolean initialized;
    public interface InitCallback { void onInitFinished(boolean success); }
    public static void init(Context context, String appId, InitCallback callback) {
        StandIn.post(() -> { initialized = true; if (callback != null) callback.onInitFinished(true); });
    }
    public static boolean isInitialized() { return initialized; }
}
