/*
 * Recolors the given cells one at a time with a fresh paint copy and marks each one complete. It
 * redraws after each cell, with a 150 ms pause between cells.
 */
package lib.wordbit.games

import android.graphics.Paint
import kotlinx.coroutines.delay

suspend fun thunderboltHighlight(
    coords: List<Pair<Int, Int>>,
    view: CustomGridView,
    color: Int
) {
    coords.forEach { (row, col) ->
        view.gridData[row][col] = view.gridData[row][col].let { (char, _, _) ->
            Triple(char, Paint(view.textPaint).apply { this.color = color }, true)
        }
        view.invalidate()
        delay(150)
    }
}
