/*
 * Maps a (row, column) pair to that cell's Rect through calculateCellRect, which may return null.
 */
package lib.wordbit.games

import android.graphics.Rect

fun hammerHintRect(
    view: CustomGridView,
    coords: Pair<Int, Int>,
    padding: Int,
    offsetX: Int,
    offsetY: Int
): Rect? =
    view.calculateCellRect(coords.first, coords.second, padding, offsetX, offsetY)
