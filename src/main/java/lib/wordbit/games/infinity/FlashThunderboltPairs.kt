package lib.wordbit.games.infinity

import android.graphics.Paint
import kotlin.Pair
import kotlin.Triple
import kotlinx.coroutines.delay

/**
 * Highlights the given cells one after another with the given color.
 */
internal suspend fun InfinityCustomGridView.flashThunderboltPairs(
    pairs: List<Pair<Int, Int>>,
    color: Int
) {
    // Cells change one at a time, 150 ms apart, so 4 pairs take about 600 ms.
    for ((r, c) in pairs) {
        val ch = grid[r][c].first
        grid[r][c] = Triple(ch, Paint(getTextPaintOf(this)).apply { this.color = color }, true)
        invalidate()
        // Cancellation here leaves the cells already highlighted in their new color.
        delay(150L)
    }
}
