// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdInspectorError {
    public final String message;
    public AdInspectorError(String message) { this.message = message; }
    @Override public String toString() { return message; }
}
