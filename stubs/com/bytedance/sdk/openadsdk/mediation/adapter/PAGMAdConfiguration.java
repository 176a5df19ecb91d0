// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** What the mediation passes to an adapter for one load: where, with which server values and privacy flags (-1 = unset). */
public class PAGMAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;
    private final int muteStatus;
    private final int childDirected;
    private final int doNotSell;
    private final int gdprConsent;

    public PAGMAdConfiguration(Context context, Bundle serverParameters, int muteStatus, int childDirected, int doNotSell, int gdprConsent) {
        this.context = context;
        this.serverParameters = serverParameters;
        this.muteStatus = muteStatus;
        this.childDirected = childDirected;
        this.doNotSell = doNotSell;
        this.gdprConsent = gdprConsent;
    }

    public Context getContext() { return context; }

    public Activity getActivity() { return context instanceof Activity ? (Activity) context : null; }

    public Bundle getServerParameters() { return serverParameters; }

    public int getMuteStatus() { return muteStatus; }

    public int getChildDirected() { return childDirected; }

    public int getDoNotSell() { return doNotSell; }

    public int getGdprConsent() { return gdprConsent; }
}
