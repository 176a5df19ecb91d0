package lib.page.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import lib.page.core.util.CLog
import lib.page.core.util.ScreenStateManager

private suspend fun BaseActivity2.collectScreenStateOnResume(scope: CoroutineScope) {

    CLog.v(TAG_AD, "repeatOnLifecycle onResume : $scope@BaseActivity2")
    // collect() suspends until the flow completes, so startAds runs only afterward.
    ScreenStateFilterFlow(ScreenStateManager.screenState).collect()
    startAds()
}
