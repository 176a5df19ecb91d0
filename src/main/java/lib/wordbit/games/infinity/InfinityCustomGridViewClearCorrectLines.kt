package lib.wordbit.games.infinity

/**
 * Internal extension function to clear correct lines.
 */
internal fun InfinityCustomGridView.clearCorrectLines() {
    // Empties the existing list in place instead of assigning a new one.
    correctLines.forEach { it.animator.cancel() }
    correctLines.clear()
}
