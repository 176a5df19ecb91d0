// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.component.embedapplog;

public class PangleEncryptConstant {
    public enum CryptDataScene { REQUEST, RESPONSE, LOG }
}
