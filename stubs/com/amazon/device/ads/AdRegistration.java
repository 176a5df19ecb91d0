// Stands in for the APS SDK registration, written from lib.page.core.ad: it keeps the app ID and
// MRAID settings; bid requests fail until it has an app ID.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    private static AdRegistration instance;
    private static String[] mraidVersions = new String[0];
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.NONE;

    private final String appKey;
    private final Context context;

    private AdRegistration(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AdRegistration getInstance(String appKey, Context context) {
        if (instance == null || (appKey != null && !appKey.equals(instance.appKey))) {
            instance = new AdRegistration(appKey, context);
        }
        return instance;
    }

    static synchronized boolean isInitialized() {
        return instance != null && instance.appKey != null && !instance.appKey.isEmpty();
    }

    public static void setMRAIDSupportedVersions(String[] versions) { mraidVersions = versions; }

    public static String[] getMRAIDSupportedVersions() { return mraidVersions; }

    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }

    public static MRAIDPolicy getMRAIDPolicy() { return mraidPolicy; }

    public String getAppKey() { return appKey; }

    public Context getContext() { return context; }
}
