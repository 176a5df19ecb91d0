// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

public final class MobileFuseSettings {
    private static boolean testMode;
    private MobileFuseSettings() {}
    public static void setTestMode(boolean testMode) { MobileFuseSettings.testMode = testMode; }
    public static boolean isTestMode() { return testMode; }
}
