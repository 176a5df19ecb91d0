// Stands in for part of the Pangle SDK networking and mediation bridge, written from
// MediationBootstrap and its request/response adapters.
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;
import android.content.Context;

/** The application context the SDK was started with. */
public class AppContextHolder {
    public static Context getContext() { return PAGStandIn.context(); }
}
