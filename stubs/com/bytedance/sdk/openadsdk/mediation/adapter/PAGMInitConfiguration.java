// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.content.Context;
import android.os.Bundle;

public class PAGMInitConfiguration extends PAGMAdConfiguration {
    private final int paConsent;

    public PAGMInitConfiguration(Context context, Bundle serverParameters, int childDirected, int doNotSell, int gdprConsent, int paConsent) {
        super(context, serverParameters, -1, childDirected, doNotSell, gdprConsent);
        this.paConsent = paConsent;
    }

    public int getPaConsent() { return paConsent; }
}
