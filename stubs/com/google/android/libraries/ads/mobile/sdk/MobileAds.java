// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;
import com.google.android.libraries.ads.mobile.sdk.common.OnAdInspectorClosedListener;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;
import standin.ads.StandIn;

public final class MobileAds {
    private MobileAds() {}
    /** A test sets this to make every load answer no-fill. */
    public static volatile boolean standInNoFill = false;
    private static volatile boolean initialized = false;
    private static volatile boolean userMutedApp = false;

    public static void initialize(Context context, InitializationConfig config, OnAdapterInitializationCompleteListener listener) {
        StandIn.post(() -> {
            initialized = true;
            if (listener != null) listener.onAdapterInitializationComplete(new InitializationStatus());
        });
    }
    public static boolean isInitialized() { return initialized; }
    public static void setUserMutedApp(boolean muted) { userMutedApp = muted; }
    /**
     * Opens no inspector and only reports a close with a null error through StandIn.post, where
     * the SDK shows the inspector screen.
     */
    public static void openAdInspector(OnAdInspectorClosedListener listener) {
        StandIn.post(() -> listener.onAdInspectorClosed(null));
    }
}
