package lib.wordbit.games.infinity

import kotlin.Triple
import kotlin.random.Random

/**
 * Internal extension function to randomize all grid letters.
 */
internal fun InfinityCustomGridView.randomizeLetters() {
    for (row in grid.indices) {
        for (col in grid[row].indices) {
            val (_, paint, queued) = grid[row][col]
            // Only the letter changes, uniformly from A to Z; the paint and flag are kept, and
            // nothing calls invalidate.
            grid[row][col] = Triple(('A'..'Z').random(Random), paint, queued)
        }
    }
}
