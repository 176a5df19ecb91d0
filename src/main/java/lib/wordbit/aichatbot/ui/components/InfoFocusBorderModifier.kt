/*
 * Applies the same focus-driven border as FocusBorderModifier, with identical colours, widths and
 * 12 dp corner radius, as a separate class.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 포커스 상태에 따라 테두리 색상과 두께를 애니메이션으로 적용
 */
class InfoFocusBorderModifier(
    private val interactionSource: MutableInteractionSource,
) {
    @Composable
    fun Modifier.applyFocusBorder(): Modifier {
        // collectIsFocusedAsState turns focus interactions on the source into State, so each focus
        // gain or loss recomposes this modifier and restarts both animations.
        val isFocused = interactionSource.collectIsFocusedAsState()

        val borderColor by animateColorAsState(
            targetValue = if (isFocused.value) Color(0xFF00BFF5) else Color(0xFFE2E6EB)
        )

        val borderWidth by animateDpAsState(
            targetValue = if (isFocused.value) 1.5.dp else 1.dp
        )

        // The border is appended after the caller's modifiers, so earlier padding or size
        // modifiers decide where it is drawn.
        return this
        .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
    }
}
