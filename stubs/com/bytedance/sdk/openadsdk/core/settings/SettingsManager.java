// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.core.settings;

import android.content.Context;

/** The SDK settings the server sends; none have been received here, so all are defaults. */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();
    private volatile int mediationSetting;

    public static SettingsManager getInstance() { return INSTANCE; }

    public static int getConfigCode(Context context) {
        return context == null ? 0 : context.getSharedPreferences("tt_sdk_settings", Context.MODE_PRIVATE).getInt("config_code", 0);
    }

    public static String getConfigString(Context context) {
        return context == null ? "" : context.getSharedPreferences("tt_sdk_settings", Context.MODE_PRIVATE).getString("config", "");
    }

    public int getMediationSetting() { return mediationSetting; }
}
