// Stand-in for the Lorrera SDK's article banner callback (com.lorrera.sdk.callback).
package com.lorrera.sdk.callback;

public interface iArticleBannerCallback {
    void onLoadedArticles(boolean result, String errorMsg);
    void onArticleClicked();
}
