/*
 * Forwards a view and value to the shared GameUtils animation helper.
 */
package lib.wordbit.games.infinity

import android.view.View

import lib.wordbit.games.GameUtils

suspend fun playHintAnimation(view: View, value: Int) {
    GameUtils.animateView(view, value)
}
