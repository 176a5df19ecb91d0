// Stand-in for the Lorrera mediation SDK's mediation callback (com.lorrera.manager.iMobonMediationCallback):
// what MediationManager reports while it walks the networks of one ad slot.
package com.lorrera.manager;

import com.lorrera.adapters.AdapterObject;

public interface iMobonMediationCallback {
    /** A network filled; null when no network filled. */
    void onAdAdapter(AdapterObject adapter);
    void onLoadedAdData(String adData, AdapterObject adapterObject);
    /** A network is asked: its name and unit id. */
    void onAdRequest(String adName, String reqData);
    void onAdFailedAdapterName(String adName, String message);
    void onAdFailedToLoad(AdapterObject adapter, String message);
    void onAdFailedToOpen();
    void onAdCancel();
    void onAppFinish();
    void onAdDisplayed();
    void onAdSkip();
    void onAdClicked();
    void onAdImpression();
    void onAdComplete();
    void onAdClosed();
}
