/*
 * Returns a new outer list of grid rows, but the row lists themselves are shared.
 */
package lib.wordbit.games

import android.graphics.Paint

fun flattenBoard(view: CustomGridView): List<List<Triple<Char, Paint, Boolean>>> =
    view.gridData.toList()
