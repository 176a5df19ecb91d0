// Stand-in for the Lorrera mediation SDK's banner-with-article callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

public interface iBannerWithArticleCallback {
    void onLoadedAdInfo(boolean isLoad, String errorMsg);
    void onAdClicked();
    void onArticleClicked();
}
