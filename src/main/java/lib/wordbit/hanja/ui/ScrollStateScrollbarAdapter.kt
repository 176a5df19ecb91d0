/*
 * Bridges a Compose ScrollState to ScrollbarAdapter in both directions. collect() must run inside
 * composition. Its effect watches maxValue and value, derives a rounded progress and a thumb
 * fraction, and writes them into the float states exposed as scrollOffset and visibleFraction.
 * These states read 0 and 1 until the first emission. scrollToFraction maps a fraction back to a
 * pixel position.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.snapshotFlow
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Адаптер для использования [ScrollState] со скроллбарами.
 */
internal class ScrollStateScrollbarAdapter(
    private val scrollState: ScrollState,
    private val canScroll: Boolean,
) : ScrollbarAdapter {

    private val offsetState = mutableFloatStateOf(0f)
    private val fractionState = mutableFloatStateOf(1f)

    override val scrollOffset: State<Float> = offsetState
    override val visibleFraction: State<Float> = fractionState

    override suspend fun scrollToFraction(scrollOffset: Float) {
        // With canScroll false, dragging the thumb leaves the content where it is.
        if (!canScroll) return
        // The fraction is clamped and multiplied by maxValue. For example, 0.5 of 801 is 400.5,
        // which rounds to 401, and an input of 1.3 lands on maxValue.
        val target = (scrollOffset.coerceIn(0f, 1f) * scrollState.maxValue).roundToInt()
        scrollState.scrollTo(target)
    }

    @Composable
    fun collect() {
        // Следим за состоянием скролла через LaunchedEffect + snapshotFlow
        LaunchedEffect(scrollState) {
            snapshotFlow {
                Pair(scrollState.maxValue, scrollState.value)
            }
                .map { (maxValue, value) ->
                    val safeMax = maxValue.coerceAtLeast(1)
                    // safeMax is at least 1, which keeps the later divisions finite when maxValue
                    // is 0.
                    val offset = value.coerceIn(0, safeMax).toFloat()

                    // Расчет видимой доли для размера бегунка
                    val totalContentEst = safeMax + (safeMax / 4f) // Эвристика viewport
                    // With m = safeMax, this is (m/4)/(1.25m), about 0.2 for any m (for example,
                    // 100/500), so the clamp leaves it unchanged.
                    val visible = ((safeMax / 4f) / totalContentEst).coerceIn(0.02f, 1f)

                    // Нормализуем позицию
                    val progress = (offset / safeMax).coerceIn(0f, 1f)

                    // Округление до 0.001f
                    val roundedProgress = (progress * 1000f).roundToInt() / 1000f

                    // Data class equality lets distinctUntilChanged skip emissions whose progress
                    // matches after rounding to thousandths.
                    ProgressAndFraction(roundedProgress, visible)
                }
                .distinctUntilChanged()
                .collect { (progress, visible) ->
                    // Обновляем состояние
                    offsetState.floatValue = progress
                    fractionState.floatValue = visible
                }
        }
    }

    data class ProgressAndFraction(
        val progress: Float,
        val visibleFraction: Float
    )
}
