/*
 * Recolors one grid cell with a copy of the text paint, marks it complete, then redraws.
 */
package lib.wordbit.games

import android.graphics.Paint

fun applyHammerHint(view: CustomGridView, row: Int, col: Int, color: Int) {
    view.gridData[row][col] = view.gridData[row][col].let { (char, _, _) ->
        Triple(char, Paint(view.textPaint).apply { this.color = color }, true)
    }
    view.invalidate()
}
