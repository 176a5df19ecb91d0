// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.utils;

public class UserAgentProvider {
    public static String getUserAgent() {
        String ua = System.getProperty("http.agent");
        return ua == null ? "Dalvik" : ua;
    }
}
