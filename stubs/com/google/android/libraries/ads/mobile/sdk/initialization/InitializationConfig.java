// Stand-in for the Google Mobile Ads next-gen SDK (com.google.android.libraries.ads.mobile.sdk); see stubs/standin/ads/StandIn.java.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationConfig {
    public final String applicationId;
    private InitializationConfig(String applicationId) { this.applicationId = applicationId; }
    public static final class Builder {
        private final String applicationId;
        public Builder(String applicationId) { this.applicationId = applicationId; }
        public InitializationConfig build() { return new InitializationConfig(applicationId); }
    }
}
