package lib.page.core.events

import android.app.Activity

/**
 * Asks the banner of [activity] to pause (a dialog opened over it) or start again (it closed).
 */
class BannerControlEvent(val activity: Activity?, val status: BannerStatus) {
    companion object {
        enum class BannerStatus {
            BANNER_START,
            BANNER_PAUSE,
        }
    }
}
