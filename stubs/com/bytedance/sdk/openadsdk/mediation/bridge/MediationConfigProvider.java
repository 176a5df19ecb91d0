// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.network.NetworkProvider;

public interface MediationConfigProvider {
    String getAppId();

    int getConfigCode();

    String getConfigString();

    int getDeviceType();

    String getUserAgent();

    NetworkProvider getShortTimeoutNetworkProvider();

    NetworkProvider getLongTimeoutNetworkProvider();

    NetworkProvider getDefaultNetworkProvider();

    int getMediationSetting();

    void setLogEnabled(boolean enabled);

    void reportEncrypt(int type, PangleEncryptConstant.CryptDataScene scene, int count);
}
