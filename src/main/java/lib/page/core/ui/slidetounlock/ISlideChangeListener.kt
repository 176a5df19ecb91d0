package lib.page.core.ui.slidetounlock

/**
 * Told when a slide starts, moves and ends. The end comes as onSlideFinished and as onSlideDone:
 * a listener overrides the one it uses.
 */
interface ISlideChangeListener {
    fun onSlideStart(slider: SlideLayout)
    fun onSlideChanged(slider: SlideLayout, percentage: Float)
    fun onSlideFinished(slider: SlideLayout, isSubmitted: Boolean) {}
    fun onSlideDone(slider: SlideLayout, reached: Boolean) {}
}
