/*
 * Hides both hammer hint containers, then runs the callback if one was passed.
 */
package lib.wordbit.games

import android.view.View

suspend fun AlphaCrossInfinityActivity.hideHammerHints(callback: (() -> Unit)?) {
    binding.hammerHintContainer.visibility = View.GONE
    binding.hammerSmashContainer.visibility = View.GONE
    callback?.invoke()
}
