// Stand-in for the Lorrera mediation SDK's free-pass banner callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

import java.util.Date;

public interface iFreePassBannerCallback {
    void onLoadedAdInfo(boolean isLoad, String errorMsg);
    /** The ad was clicked; the time of the click. */
    void onAdClicked(Date clickedTime);
}
