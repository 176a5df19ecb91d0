/*
 * Passes the view and integer unchanged to GameUtils.updateHintView.
 */
package lib.wordbit.games

import android.view.View

fun showHintOnView(v: View, res: Int) {
    GameUtils.updateHintView(v, res)
}
