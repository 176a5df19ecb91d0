// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.bridge;

/** Holds the configuration provider the mediation reads its settings and networking from. */
public class MediationManager2 {
    private static final MediationManager2 INSTANCE = new MediationManager2();
    private volatile MediationConfigProvider configProvider;

    public static MediationManager2 getInstance() { return INSTANCE; }

    public MediationConfigProvider getConfigProvider() { return configProvider; }

    public void setConfigProvider(MediationConfigProvider provider) { configProvider = provider; }
}
