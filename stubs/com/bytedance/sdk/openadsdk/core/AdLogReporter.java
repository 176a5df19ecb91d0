// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.core;

import android.util.Log;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;

/** Ad log reporting: reports go to the Android log while enabled. */
public class AdLogReporter {
    private static volatile boolean enabled;

    public static void setEnabled(boolean on) { enabled = on; }

    public static void report(int type, PangleEncryptConstant.CryptDataScene scene, int count) {
        if (enabled) Log.d("PangleAdLog", "encrypt type=" + type + " scene=" + scene + " count=" + count);
    }
}
