/*
 * Leaves the clear screens for play: shows the game container, hides both the stage-clear and
 * level-clear overlays, then builds a new crossword from the current hBlock and vBlock counts.
 */
package lib.wordbit.games

import android.view.View

internal suspend fun AlphaCrossReviewInfinityActivity.advanceToNextStage() {
    binding.playGameContainer.visibility = View.VISIBLE
    binding.stageClearContainer.root.visibility = View.GONE
    binding.levelClearContainer.root.visibility = View.GONE

    makeCrossPuzzle(
        hBlockNum = hBlock,
        vBlockNum = vBlock,
        complete = this::onAllWordsExhausted,
    )
}
