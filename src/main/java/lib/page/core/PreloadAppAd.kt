/*
 * Starts fetching the ad for adKey unless that key is already loading. It also skips the fetch
 * when notAppliedReturn is set and checkActionExist returns false for the action.
 */
package lib.page.core

import lib.page.core.util.CLog

internal suspend fun BaseActivity2.preloadAppAd(adKey: String, action: String, notAppliedReturn: Boolean) {

    // 광고 프리로드 로직
        when {
            BaseApplication.isAdLoading(adKey) -> {
                CLog.v("JDI_25","NativeAdDialog Already Loading, action = $action")
            }
            // This branch is empty, so the fetch is skipped silently, with no log.
            notAppliedReturn && !checkActionExist(action) -> {
            }
            else -> BaseApplication.fetchAd(adKey)
        }
}
