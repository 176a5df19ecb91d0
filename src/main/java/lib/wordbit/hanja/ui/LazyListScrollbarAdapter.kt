/*
 * Derives the two values a scrollbar needs from a LazyListState, progress through the list in 0..1
 * and the visible share that sizes the thumb, and maps thumb positions back to list scrolls.
 * collect() must run inside composition; it watches layoutInfo via snapshotFlow and writes each
 * derived pair into the float states exposed as scrollOffset and visibleFraction. scrollToFraction
 * goes the other way and only jumps to whole items.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlin.math.roundToInt

internal class LazyListScrollbarAdapter(private val listState: LazyListState) : ScrollbarAdapter {
    private val progress = mutableFloatStateOf(0f)
    private val visibleFractionState = mutableFloatStateOf(1f)
    override suspend fun scrollToFraction(scrollOffset: Float) {
        val info = listState.layoutInfo
        val visibleCount = info.visibleItemsInfo.size.coerceAtLeast(1)
        val total = info.totalItemsCount
        // Example: 100 items with 10 visible gives maxIndex 90, so a fraction of 0.5 scrolls to
        // item 45.
        val maxIndex = (total - visibleCount).coerceAtLeast(0)
        val target = (scrollOffset.coerceIn(0f, 1f) * maxIndex).roundToInt()
        listState.scrollToItem(target)
    }

    override val visibleFraction: State<Float> = visibleFractionState

    override val scrollOffset: State<Float> = progress

    data class ProgressAndFraction(val progress: Float, val visibleFraction: Float)

    @Composable
    fun collect() {
        // 안정건으로 데이터 지터링을 방지함
        LaunchedEffect(listState) {
            snapshotFlow { listState.layoutInfo }
                .map { info ->
                    val total = info.totalItemsCount
                    val visibleCount = info.visibleItemsInfo.size.coerceAtLeast(1)
                    val firstVisible = info.visibleItemsInfo.firstOrNull()
                    val firstIndex = firstVisible?.index ?: 0
                    val firstItemSize = firstVisible?.size ?: 1
                    val offsetInFirst = listState.firstVisibleItemScrollOffset

                    val offsetStep = 8f
                    // Rounds the pixel offset to multiples of 8 (13 becomes 16), so tiny scroll
                    // steps map to the same value.
                    val quantizedOffset = (offsetInFirst / offsetStep).roundToInt() * offsetStep
                    val firstOffsetFraction =
                        if (firstItemSize <= 0) 0f else quantizedOffset / firstItemSize
                    // Floored at 1 rather than 0 so the division below never hits zero when every
                    // item fits on screen.
                    val maxIndex = (total - visibleCount).coerceAtLeast(1)
                    // Example: first index 45, half scrolled into it, maxIndex 90 gives 45.5 / 90
                    // ≈ 0.506.
                    val progress = if (total == 0) 0f else (firstIndex + firstOffsetFraction) / maxIndex
                    // The thumb never shrinks below 2% of the track.
                    val visibleFraction = (visibleCount.toFloat() / total.coerceAtLeast(1)).coerceIn(0.02f, 1f)
                    // Progress is clamped and rounded to three decimals so distinctUntilChanged
                    // drops near-identical results.
                    ProgressAndFraction(
                        progress = (progress.coerceIn(0f, 1f) * 1000f).roundToInt() / 1000f,
                        visibleFraction = visibleFraction
                    )
                }
                .distinctUntilChanged()
                .collect { pair ->
                    progress.floatValue = pair.progress
                    visibleFractionState.floatValue = pair.visibleFraction
                }
        }
    }
}
