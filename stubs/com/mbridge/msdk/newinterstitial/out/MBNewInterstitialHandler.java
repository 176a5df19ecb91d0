// Stands in for the Mintegral interstitial video handler, written from the Pangle mediation adapter for Mintegral.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import com.mbridge.msdk.out.MBFullscreenHandler;

public class MBNewInterstitialHandler extends MBFullscreenHandler {
    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }
}
