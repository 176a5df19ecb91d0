package lib.wordbit.hanja.ui

import androidx.compose.runtime.State

/**
 * Интерфейс для управления состоянием скроллбара
 */
interface ScrollbarAdapter {
    /**
     * Текущее смещение скролла как доля от максимального скролла.
     * Значения в диапазоне [0f .. 1f]
     */
    val scrollOffset: State<Float>

    /**
     * Видимая доля контента.
     * Например, если элементы имеют размер 10px, а viewport 100px,
     * то видимая доля будет 0.1f
     */
    val visibleFraction: State<Float>

    /**
     * Суспендная функция для программного скролла.
     * Принимает долю от [0f .. 1f].
     */
    suspend fun scrollToFraction(scrollOffset: Float)
}
