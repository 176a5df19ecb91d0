// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.appopenad;

import android.content.Context;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;

public class PAGMAppOpenAdConfiguration extends PAGMAdConfiguration {
    public PAGMAppOpenAdConfiguration(Context context, Bundle serverParameters, int muteStatus, int childDirected, int doNotSell, int gdprConsent) {
        super(context, serverParameters, muteStatus, childDirected, doNotSell, gdprConsent);
    }
}
