/*
 * After one second, posts a banner pause event for the picker's activity, but only when it is a
 * BaseActivity2.
 */
package lib.page.core.util

import kotlinx.coroutines.delay
import lib.page.core.BaseActivity2
import lib.page.core.events.BannerControlEvent
import org.greenrobot.eventbus.EventBus

internal suspend fun BottomSheetGalleryPicker2.pauseBannerAfterDelay() {
    // Captured before the delay, so the check uses the activity attached at call time.
    val activity = activity
    delay(1000L)
    if (activity !is BaseActivity2) return
    EventBus.getDefault().post(
        BannerControlEvent(
            activity,
            BannerControlEvent.Companion.BannerStatus.BANNER_PAUSE
        )
    )
}
