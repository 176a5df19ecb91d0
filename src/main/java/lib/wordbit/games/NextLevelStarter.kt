/*
 * Shows the play area, hides both clear overlays, then builds a new puzzle from the activity's
 * block values.
 */
package lib.wordbit.games

import android.view.View

internal class NextLevelStarter(private val activity: AlphaCrossInfinityActivity) {
    fun start() {
        activity.binding.playGameContainer.visibility = View.VISIBLE
        activity.binding.stageClearContainer.root.visibility = View.GONE
        activity.binding.levelClearContainer.root.visibility = View.GONE

        // The lambda hands control to onAllWordsExhausted whenever makeCrossPuzzle invokes it.
        activity.makeCrossPuzzle(activity.hBlock, activity.vBlock) {
            activity.onAllWordsExhausted()
        }
    }
}
