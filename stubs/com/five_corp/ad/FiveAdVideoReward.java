// Stands in for the FiveAd rewarded video, written from the Pangle mediation adapter for LINE.
package com.five_corp.ad;

import android.app.Activity;

public class FiveAdVideoReward extends FiveAdFullscreen {
    public FiveAdVideoReward(Activity activity, String slotId) {
        super(activity, slotId);
    }
}
