// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.utils;


/** The app ID the app set when it started the Pangle SDK. */
public class AppIdProvider {
    private static volatile String appId = "";

    public static void setAppId(String id) { appId = id == null ? "" : id; }

    public static String getAppId() { return appId; }
}
