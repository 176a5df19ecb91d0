// Stand-in for the MobileFuse SDK (com.mobilefuse.sdk); see stubs/standin/ads/StandIn.java.
package com.mobilefuse.sdk;

public enum AdError {
    AD_LOAD_ERROR("Ad failed to load"), AD_RUNTIME_ERROR("Ad runtime error");
    private final String errorMessage;
    AdError(String errorMessage) { this.errorMessage = errorMessage; }
    public String getErrorMessage() { return errorMessage; }
}
