// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdValue {
    public enum PrecisionType { UNKNOWN, ESTIMATED, PUBLISHER_PROVIDED, PRECISE }
    private final long valueMicros;
    private final String currencyCode;
    private final PrecisionType precisionType;
    public AdValue(PrecisionType precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType; this.currencyCode = currencyCode; this.valueMicros = valueMicros;
    }
    public long getValueMicros() { return valueMicros; }
    public String getCurrencyCode() { return currencyCode; }
    public PrecisionType getPrecisionType() { return precisionType; }
}
