// Stands in for the Pangle mediation init result, written from lib's PangleMediationSdk.
package com.bytedance.sdk.openadsdk.api;

public class PAGMInitSuccessModel {
    private final String appId;

    public PAGMInitSuccessModel(String appId) { this.appId = appId; }

    public String getAppId() { return appId; }
}
