// Stands in for the Mintegral rewarded video handler, written from the Pangle mediation adapter for Mintegral.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler extends MBFullscreenHandler {
    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }
}
