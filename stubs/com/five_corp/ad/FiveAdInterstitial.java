// Stands in for the FiveAd interstitial, written from the Pangle mediation adapter for LINE.
package com.five_corp.ad;

import android.app.Activity;

public class FiveAdInterstitial extends FiveAdFullscreen {
    public FiveAdInterstitial(Activity activity, String slotId) {
        super(activity, slotId);
    }
}
