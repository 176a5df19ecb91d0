// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.mediation.config;

public class NetworkTimeouts {
    private static final NetworkTimeouts INSTANCE = new NetworkTimeouts();
    private volatile long backupTimeout = 3_000L;

    public static NetworkTimeouts getInstance() { return INSTANCE; }

    public long getBackupTimeout() { return backupTimeout; }

    public void setBackupTimeout(long ms) { backupTimeout = ms; }
}
