// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.rtb;

import android.content.Context;
import android.os.Bundle;

public class PAGMRtbConfiguration {
    private final Context context;
    private final Bundle serverParameters;

    public PAGMRtbConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }

    public Context getContext() { return context; }

    public Bundle getServerParameters() { return serverParameters; }
}
