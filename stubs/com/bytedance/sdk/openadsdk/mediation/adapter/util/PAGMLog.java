// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.util;

import android.util.Log;

public class PAGMLog {
    public static void e(String tag, String... messages) {
        Log.e(tag, String.join(" ", messages));
    }
}
