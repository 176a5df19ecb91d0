/*
 * Returns a new list of the grid's rows; the row lists and their cells are still shared with the
 * view.
 */
package lib.wordbit.games.infinity

import android.graphics.Paint

import kotlin.Triple

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.tempDataHint(view: InfinityCustomGridView): List<MutableList<Triple<Char, Paint, Boolean>>> {
    // 그리드 데이터 복사
    return InfinityCustomGridView.getGrid(view).toList()
}
