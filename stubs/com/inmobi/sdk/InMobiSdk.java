// Stand-in for the InMobi SDK (com.inmobi); see stubs/standin/ads/StandIn.java.
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;
import standin.ads.StandIn;

public final class InMobiSdk {
    private InMobiSdk() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static volatile boolean initialized;
    public static void init(Context context, String accountId, JSONObject consent, SdkInitializationListener listener) {
        StandIn.post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationComplete(null);
        });
    }
    public static boolean isSDKInitialized() { return initialized; }
}
