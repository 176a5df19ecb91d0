// Stand-in for the Meta Audience Network SDK (com.facebook.ads); see stubs/standin/ads/StandIn.java.
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;
    public static final AdError NO_FILL = new AdError(NO_FILL_ERROR_CODE, "No fill");
    private final int errorCode;
    private final String errorMessage;
    public AdError(int errorCode, String errorMessage) { this.errorCode = errorCode; this.errorMessage = errorMessage; }
    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
}
