package lib.wordbit.games.infinity

import android.graphics.Paint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * 그리드를 새 글자로 교체한 뒤 글자를 계속 섞는 셔플 효과입니다.
 */
internal suspend fun CoroutineScope.shuffleEffect(view: FeverCustomGridView, rows: Int, columns: Int) {
    // Each tile gets its own Paint copy, and every flag starts false.
    val list = Array<MutableList<Triple<Char, Paint, Boolean>>>(rows) { r ->
        CharArray(columns) { ('A'..'Z').random() }
            .map { Triple(it, Paint(view.basePaint), false) }
            .toMutableList()
    }
    // Grid changes run on Main, the thread that draws the view.
    withContext(Dispatchers.Main) {
        replaceGridWithLists(view, list)
    }
    view.shuffleTimer.reset()
    withContext(Dispatchers.Main) { clearCorrectLines(view) }
    withContext(Dispatchers.Main) { relayoutGrid(view) }
    view.shuffleJob?.cancel()
    view.shuffleJob = null
    // Redraws a new letter frame about every 100 ms, roughly 10 per second, until this scope is
    // cancelled.
    while (isActive) {
        withContext(Dispatchers.Main) {
            scrambleGridLetters(view)
        }
        // postInvalidate may be called off the main thread.
        view.postInvalidate()
        delay(100)
    }
}
