// Stand-in for the Lorrera mediation SDK's multi-point banner callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

public interface iMultiPointBannerCallback {
    void onLoadedAdInfo(boolean isLoad, String errorMsg);
    /** The banner at index was clicked; rewarded tells whether its point was already given. */
    void onAdClicked(int index, boolean rewarded);
}
