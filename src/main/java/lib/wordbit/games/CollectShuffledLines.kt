/*
 * Replaces every row of the view's grid data with the given lines, in array order.
 */
package lib.wordbit.games

import android.graphics.Paint

fun collectShuffledLines(
    view: CustomGridView,
    lines: Array<MutableList<Triple<Char, Paint, Boolean>>>
) = view.gridData.let {
    it.clear()
    it.addAll(lines)
}
