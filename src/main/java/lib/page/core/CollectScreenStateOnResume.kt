package lib.page.core

import kotlinx.coroutines.CoroutineScope
import lib.page.core.util.CLog
import lib.page.core.util.ScreenStateManager

internal suspend fun BaseActivity2.collectScreenStateOnResume(scope: CoroutineScope) {

    CLog.v(TAG_AD, "repeatOnLifecycle onResume : $scope@BaseActivity2")
    // Each time the screen is (or turns) on while resumed, the ads start.
    ScreenStateFilterFlow(ScreenStateManager.screenState).collect { startAds() }
}
