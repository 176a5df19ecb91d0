// Stand-in for the Lorrera mediation SDK's interstitial callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

import com.lorrera.sdk.Key;

public interface iInterstitialCallback {
    void onLoadedAdInfo(boolean result, String errorStr);
    void onOpened();
    void onFailOpened();
    void onClosed();
    void onClickEvent(Key.INTERSTITIAL_KEYCODE keyCode);
}
