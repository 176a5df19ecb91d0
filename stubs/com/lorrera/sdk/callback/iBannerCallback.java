// Stand-in for the Lorrera mediation SDK's banner callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

public interface iBannerCallback {
    void onLoadedAdInfo(boolean isLoad, String errorMsg);
    void onAdClicked();
}
