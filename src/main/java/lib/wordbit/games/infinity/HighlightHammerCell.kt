package lib.wordbit.games.infinity

import android.graphics.Paint
import kotlin.Triple

/**
 * Internal extension function to highlight a specific cell with a given color.
 */
internal fun InfinityCustomGridView.highlightHammerCell(row: Int, col: Int, color: Int) {
    // Copies the text paint so recoloring this one cell leaves the shared base paint unchanged.
    grid[row][col] = Triple(grid[row][col].first, Paint(getTextPaintOf(this)).apply { this.color = color }, true)
    invalidate()
}
