package lib.page.core.ui.slidetounlock

/**
 * A slide reported as start, finish (the slide reached its end) or cancel.
 */
interface ISimpleSlideListener {
    enum class SLIDE_STATE { STATE_START, STATE_FINISH, STATE_CANCEL }

    fun onSlideChange(slideState: SLIDE_STATE)
}
