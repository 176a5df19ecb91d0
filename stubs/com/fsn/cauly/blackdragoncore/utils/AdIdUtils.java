// Stand-in for the Cauly SDK's advertising-id helper (com.fsn.cauly.blackdragoncore.utils.AdIdUtils):
// reads the id through Google Play services on a worker thread into the SDK's preferences.
package com.fsn.cauly.blackdragoncore.utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class AdIdUtils {
    private static volatile String unavailableReason = "not read yet";

    private AdIdUtils() {}

    public static void prepare(Context context) {
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                if (info == null || info.getId() == null) {
                    unavailableReason = "no advertising id";
                } else if (info.isLimitAdTrackingEnabled()) {
                    unavailableReason = "limit ad tracking";
                } else {
                    app.getSharedPreferences("cauly_sdk", Context.MODE_PRIVATE).edit().putString("ADID", info.getId()).apply();
                    unavailableReason = null;
                }
            } catch (Throwable e) {
                unavailableReason = "google play services unavailable";
            }
        }).start();
    }

    public static String getUnavailableReason(Context context) { return unavailableReason; }
}
