/*
 * Watches the list's first visible item and sets the shift to minus the stored height while
 * scrolling down, and back to zero otherwise. A snapshot flow of index and offset pairs is
 * filtered by isSamePosition, and the last seen pair is kept in caller-owned states that must
 * persist between emissions.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs

/**
 * 最初に表示されているアイテムの位置を監視し、スクロール方向に応じて shiftState を更新する関数
 *
 * @param listState LazyListStateインスタンス
 * @param lastFirstIndex 直前の最初に表示されるアイテムのインデックスを保持するMutableState
 * @param lastFirstOffset 直前の最初に表示されるアイテムのオフセットを保持するMutableState
 * @param shiftState アイテムの位置を調整するためのMutableStateオブジェクト
 * @param heightState アイテムの高さを保持するMutableStateオブジェクト
 */
suspend fun trackFirstVisibleItem(
    listState: LazyListState,
    lastFirstIndex: MutableState<Int>,
    lastFirstOffset: MutableState<Int>,
    shiftState: MutableState<Float>,
    heightState: MutableState<Float>
) {
    snapshotFlow {
        firstVisibleItemPosition(listState)
    }.distinctUntilChanged { old, new ->
        // オフセットの差が小さい変化は無視する
        isSamePosition(old, new)
    }.collectLatest { (index, offset) ->
        val lastIndex = lastFirstIndex.value

        // With the same index, the offsets are compared, e.g. offset 40 after 20 counts as
        // downward; when the index changes, the index alone decides the direction.
        val isScrollingDown = if (index == lastIndex) {
            // 最初のアイテムが同じとき
            offset > lastFirstOffset.value
        } else {
            // 最初のアイテムが変わったとき
            index > lastIndex
        }

        if (isScrollingDown) {
            // 下にスクロールした場合はアイテムを height 分上にずらす
            shiftState.value = -heightState.value
        } else {
            // アイテムの位置補正を解除
            shiftState.value = 0f
        }

        // These are stored after the direction is decided, so the next emission compares against
        // this one.
        lastFirstOffset.value = offset
        lastFirstIndex.value = index
    }
}

internal fun firstVisibleItemPosition(listState: LazyListState): Pair<Int, Int> {
    val index = listState.firstVisibleItemIndex
    val offset = listState.firstVisibleItemScrollOffset
    return Pair(index, offset)
}

internal fun isSamePosition(old: Pair<Int, Int>, new: Pair<Int, Int>): Boolean {
    val (oldIndex, oldOffset) = old
    val (newIndex, newOffset) = new
    // Offsets within 10 px on the same index count as unchanged, e.g. 20 then 29, so such jitter
    // emits nothing; any index change always emits.
    return oldIndex == newIndex && abs(oldOffset - newOffset) < 10
}
