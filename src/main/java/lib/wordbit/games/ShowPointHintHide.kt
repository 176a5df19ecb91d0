/*
 * Hides both hammer hint and smash containers, then runs the optional completion callback.
 */
package lib.wordbit.games

import android.view.View

private fun AlphaCrossReviewInfinityActivity.hidePointHint(onDone: (() -> Unit)?) {
    binding.hammerHintContainer.visibility = View.GONE
    binding.hammerSmashContainer.visibility = View.GONE
    onDone?.invoke()
}
