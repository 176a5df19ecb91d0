/*
 * Holds one five-slot color set for a news info view, with two fixed instances in its companion,
 * one dark and one light, so the whole palette is swapped at once.
 */
package lib.page.core.briefing

import androidx.compose.ui.graphics.Color

private data class NewsInfoColors(
    val bg: Color,
    val divider: Color,
    val title: Color,
    val body: Color,
    val close: Color
) {
    companion object {
        /**
         * In both palettes the title and close slots share the same value.
         */
        val darkColors = NewsInfoColors(
            bg = Color(0xFF232529),
            divider = Color(0xFF464A52),
            title = Color(0xFFB0B3BA),
            body = Color(0xFFFFFFFF),
            close = Color(0xFFB0B3BA)
        )
        val lightColors = NewsInfoColors(
            bg = Color(0xFFFFFFFF),
            divider = Color(0xFFEFF1F5),
            title = Color(0xFF6A717B),
            body = Color(0xFF0C0F14),
            close = Color(0xFF6A717B)
        )
    }
}
