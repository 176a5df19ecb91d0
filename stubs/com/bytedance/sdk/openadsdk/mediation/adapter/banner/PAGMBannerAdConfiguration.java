// Stands in for the Pangle mediation (PAGM) adapter framework, written from the LINE, Unity and
// Mintegral adapters in this SDK fragment.
package com.bytedance.sdk.openadsdk.mediation.adapter.banner;

import android.content.Context;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.adapter.PAGMAdConfiguration;

public class PAGMBannerAdConfiguration extends PAGMAdConfiguration {
    private final PAGMBannerSize pagBannerSize;

    public PAGMBannerAdConfiguration(Context context, Bundle serverParameters, PAGMBannerSize pagBannerSize,
                                     int muteStatus, int childDirected, int doNotSell, int gdprConsent) {
        super(context, serverParameters, muteStatus, childDirected, doNotSell, gdprConsent);
        this.pagBannerSize = pagBannerSize;
    }

    public PAGMBannerSize getPagBannerSize() { return pagBannerSize; }
}
