// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads, com.yandex.div); see stubs/standin/ads/StandIn.java.
package com.yandex.mobile.ads.common;

public final class AdRequestError {
    public static final int NO_FILL = 4;
    private final int code;
    private final String description;
    public AdRequestError(int code, String description) { this.code = code; this.description = description; }
    public int getCode() { return code; }
    public String getDescription() { return description; }
    @Override public String toString() { return code + ":" + description; }
}
