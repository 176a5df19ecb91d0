package lib.wordbit.games.infinity

import android.graphics.Rect
import kotlin.Pair

/**
 * Computes the screen rectangle for the given cell position.
 */
internal fun InfinityCustomGridView.hammerRectForCell(
    pos: Pair<Int, Int>,
    cell: Int,
    barH: Int,
    leftPx: Int
): Rect = screenRectForCell(pos.first, pos.second, cell, barH, leftPx)
