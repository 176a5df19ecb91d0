/*
 * Empties the view's correctLines collection and does not request a redraw itself.
 */
package lib.wordbit.games

fun clearCorrectLines(view: CustomGridView) {
    view.correctLines.clear()
}
