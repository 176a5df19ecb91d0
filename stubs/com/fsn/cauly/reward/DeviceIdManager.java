// Stand-in for the Cauly SDK's device id manager (com.fsn.cauly.reward.DeviceIdManager): the
// advertising id read by AdIdUtils, and the server address prefix.
package com.fsn.cauly.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class DeviceIdManager {
    public interface SCodeListener {
        void onSCodeReady(Context context);
    }

    private DeviceIdManager() {}

    /** The device code needs no server here; it is ready at once (posted to the main thread). */
    public static void requestSCode(Context context, boolean encrypted, SCodeListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSCodeReady(context));
    }

    public static String getAdId(Context context) {
        return context.getSharedPreferences("cauly_sdk", Context.MODE_PRIVATE).getString("ADID", "");
    }

    public static String getUrlPrefix(Context context) { return "https:/"; }
}
