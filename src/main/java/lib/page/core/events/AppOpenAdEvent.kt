package lib.page.core.events

/**
 * Posted for each step of an app-open ad. status: -1 before a show attempt, 0 load failed,
 * 1 loaded, 2 shown, 3 dismissed, 4 not shown. unit names the ad unit, or "" / "not_ready".
 */
class AppOpenAdEvent(val unit: String, val status: Int) {
    /** Set by a subscriber that has acted on this event. */
    var handled: Boolean = false
        private set

    fun markHandled() {
        handled = true
    }
}
