/*
 * Replaces the board with a fresh random lines-by-words grid, then resets the selection path and
 * clears the correct lines. It then requests layout and cancels any existing effect job. After
 * that it rerolls every letter every 100 ms until the calling coroutine is cancelled. Grid changes
 * run on the main dispatcher, while postInvalidate may be called from this coroutine's own thread.
 */
package lib.wordbit.games

import android.graphics.Paint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.shuffleEffectLoop(lines: Int, words: Int, view: CustomGridView) {
    val shuffledLines = Array(lines) {
        MutableList(words) {
            val c = ('A'..'Z').random()
            Triple(c, Paint(view.textPaint), false)
        }
    }
    withContext(Dispatchers.Main) {
        collectShuffledLines(view, shuffledLines)
    }
    view.selectionPath.reset()
    withContext(Dispatchers.Main) {
        clearCorrectLines(view)
    }
    withContext(Dispatchers.Main) {
        relayoutView(view)
    }

    view.effectJob?.cancel()
    view.effectJob = null

    // This loop ends only on cancellation, and delay also throws when cancelled.
    while(isActive) {
        withContext(Dispatchers.Main) {
            randomizeCells(view)
        }
        view.postInvalidate()
        delay(100)
    }
}
