// Stands in for the FiveAd load listener, written from lib.page.core.ad and the Pangle mediation adapter for LINE.
package com.five_corp.ad;

public interface FiveAdLoadListener {
    void onFiveAdLoad(FiveAdInterface ad);

    void onFiveAdLoadError(FiveAdInterface ad, FiveAdErrorCode errorCode);
}
