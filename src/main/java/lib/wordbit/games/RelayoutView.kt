/*
 * Asks Android to re-measure and re-lay out the grid view.
 */
package lib.wordbit.games

fun relayoutView(view: CustomGridView) {
    view.requestLayout()
}
