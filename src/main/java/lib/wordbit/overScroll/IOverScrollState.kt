package lib.wordbit.overScroll

/** The states an over-scroll decor passes through: at rest, dragged past either end, bouncing back. */
enum class IOverScrollState {
    STATE_IDLE,
    STATE_DRAG_START_SIDE,
    STATE_DRAG_END_SIDE,
    STATE_BOUNCE_BACK
}
