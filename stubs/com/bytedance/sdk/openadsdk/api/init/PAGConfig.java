// Stands in for the Pangle SDK configuration, written from its callers in lib.page.core.ad and com.lorrera.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    private final String appId;
    private final boolean debugLog;
    private final boolean supportMultiProcess;

    PAGConfig(Builder b) {
        appId = b.appId;
        debugLog = b.debugLog;
        supportMultiProcess = b.supportMultiProcess;
    }

    public String getAppId() { return appId; }

    public boolean isDebugLog() { return debugLog; }

    public boolean isSupportMultiProcess() { return supportMultiProcess; }

    public static class Builder {
        private String appId;
        private boolean debugLog;
        private boolean supportMultiProcess;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder debugLog(boolean debugLog) { this.debugLog = debugLog; return this; }

        public Builder supportMultiProcess(boolean support) { this.supportMultiProcess = support; return this; }

        public PAGConfig build() { return new PAGConfig(this); }
    }
}
