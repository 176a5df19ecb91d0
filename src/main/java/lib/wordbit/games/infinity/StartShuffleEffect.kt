/*
 * Fills the grid with random letters, runs three setup shuffle steps on the main thread, cancels
 * any running hint, then repeats the fourth step every 100 ms until the coroutine is cancelled.
 * The caller must cancel the scope's job to end the effect.
 */
package lib.wordbit.games.infinity

import android.graphics.Paint

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.startShuffleEffect(gridCount: Int, length: Int, view: InfinityCustomGridView) {
    // 그리드 데이터 초기화 (랜덤 값으로)
    val tempGridData = Array(gridCount) {
        CharArray(length) { ('A'..'Z').random() }.map {
            // Each cell gets its own copy of the view's text paint, so changing one cell leaves
            // the shared paint untouched, plus a false flag.
            Triple(it, Paint(InfinityCustomGridView.getTextPaintOf(view)), false)
        }.toMutableList()
    }

    withContext(Dispatchers.Main) {
        view.shuffleStep1(tempGridData)
    }

    // 선택 경로 초기화
    withContext(Dispatchers.Main) { InfinityCustomGridView.getSelectedPath(view).reset() }

    withContext(Dispatchers.Main) {
        InfinityCustomGridView.shuffleStep2(view)
    }

    withContext(Dispatchers.Main) {
        InfinityCustomGridView.shuffleStep3(view)
    }

    // 힌트 Job 취소
    InfinityCustomGridView.getHintJob(view)?.cancel()
    InfinityCustomGridView.setHintJob(view, null)

    // 셔플 효과 시작 (취소될 때까지 반복)
    while (isActive) {
        withContext(Dispatchers.Main) {
            view.shuffleStep4()
        }
        // postInvalidate may be called off the main thread, so this redraw request needs no
        // context switch.
        view.postInvalidate() // 화면 업데이트
        delay(100L) // 0.1초 대기
    }
}
