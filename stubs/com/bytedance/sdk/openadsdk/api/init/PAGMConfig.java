// Stands in for the Pangle mediation (PAGM) configuration, written from lib's PangleMediationSdk.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGMConfig {
    private final String appId;

    PAGMConfig(Builder b) {
        appId = b.appId;
    }

    public String getAppId() { return appId; }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) { this.appId = appId; return this; }

        /**
         * This and supportMultiProcess ignore their argument, while the Pangle SDK builder applies
         * it.
         */
        public Builder debugLog(boolean debugLog) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public PAGMConfig build() { return new PAGMConfig(this); }
    }
}
