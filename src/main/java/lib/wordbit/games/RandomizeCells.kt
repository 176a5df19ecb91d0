/*
 * Gives every grid cell a random letter from A to Z, keeping its paint and completion flag. It
 * does not request a redraw.
 */
package lib.wordbit.games

fun randomizeCells(view: CustomGridView) {
    view.gridData.indices.forEach { row ->
        view.gridData[row].indices.forEach { col ->
            view.gridData[row][col] = view.gridData[row][col].let { (_, paint, complete) ->
                val newLetter = ('A'..'Z').random()
                Triple(newLetter, paint, complete)
            }
        }
    }
}
