/*
 * Helpers for Compose lazy lists and pagers: a saver keeps a list of LazyListState as index/offset
 * pairs, suspend functions use snapshotFlow to wait until layout exists and a target index is
 * within the item or page count, and centerIfNeeded scrolls an item to the viewport middle.
 * awaitReadyFor waits for layout first, then for the count.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.listSaver
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Each state becomes two ints, so [(3,10),(0,0)] saves as [3,10,0,0] and restores in the same
 * order by pairs; only scroll position survives.
 */
val lazyListSaver = listSaver<ImmutableList<LazyListState>, Int>(
    save = {
        it.flatMap { listOf(it.firstVisibleItemIndex, it.firstVisibleItemScrollOffset) }
    },
    restore = {
        it.chunked(2)
            .map { (index, scrollOffset) -> LazyListState(index, scrollOffset) }.toImmutableList()
    }
)

/**
 * LazyList의 첫 layoutInfo 생성 대기.
 * 보이는 아이템이 있고 viewport 크기가 0보다 클 때까지 기다린다.
 */
suspend fun LazyListState.awaitFirstLayout() {
    // A zero-sized viewport does not count as laid out, even with visible items.
    snapshotFlow { layoutInfo.visibleItemsInfo.isNotEmpty() && layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset > 0 }
        .filter { it }
        .first()
}

suspend fun PagerState.awaitFirstLayout() {
    snapshotFlow { layoutInfo.visiblePagesInfo.isNotEmpty() }
        .filter { it }
        .first()
}

suspend fun LazyListState.awaitItemAvailable(index: Int) {
    // Index 5 resumes only once at least 6 items exist; it stays suspended while the count is too
    // small.
    snapshotFlow { layoutInfo.totalItemsCount }
        .filter { it > index }
        .first()
}

suspend fun PagerState.awaitPageAvailable(page: Int) {
    snapshotFlow { pageCount }
        .filter { it > page }
        .first()
}
suspend fun LazyListState.awaitReadyFor(targetIndex: Int) {
    awaitFirstLayout()
    awaitItemAvailable(targetIndex)
}

suspend fun PagerState.awaitReadyFor(targetIndex: Int) {
    awaitFirstLayout()
    awaitPageAvailable(targetIndex)
}
/**
 * 타겟이 viewport 중앙에서 [tolerancePx] 보다 더 벗어날 때만 보정 스크롤.
 * 타겟이 보이지 않으면 먼저 해당 아이템으로 스크롤한 뒤 보정한다.
 */
suspend fun LazyListState.centerIfNeeded(index: Int, tolerancePx: Int) {
    if (layoutInfo.totalItemsCount == 0) return
    fun viewportCenter(): Int =
        (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

    fun findItem(): LazyListItemInfo? =
        layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }

    val item = findItem()
    if (item != null) {
        // Item midpoint minus viewport midpoint: offset 300, size 100, viewport 0..600 gives
        // 350-300=50, scrolled only if 50 exceeds tolerancePx.
        val delta = (item.offset + item.size / 2) - viewportCenter()
        if (kotlin.math.abs(delta) > tolerancePx) animateScrollBy(delta.toFloat())
    } else {
        animateScrollToItem(index)
        // The lookup is repeated after scrolling; if the item is still not visible, no correction
        // is made.
        findItem()?.let {
            val delta = (it.offset + it.size / 2) - viewportCenter()
            if (kotlin.math.abs(delta) > tolerancePx) animateScrollBy(delta.toFloat())
        }
    }
}
