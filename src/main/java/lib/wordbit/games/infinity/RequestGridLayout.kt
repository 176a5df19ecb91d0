package lib.wordbit.games.infinity

/**
 * Internal extension function to request a layout pass.
 */
internal fun InfinityCustomGridView.requestGridLayout() {
    // Only schedules measure and layout; unlike the other helpers, this doesn't call invalidate.
    requestLayout()
}
