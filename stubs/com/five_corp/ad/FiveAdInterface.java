// Stands in for the FiveAd common ad interface, written from lib.page.core.ad and the Pangle
// mediation adapter for LINE.
package com.five_corp.ad;

public interface FiveAdInterface {
    String getSlotId();

    FiveAdState getState();

    void setLoadListener(FiveAdLoadListener listener);

    void enableSound(boolean enable);
}
