/*
 * Draws a rounded border whose colour and width animate with the focus state of a shared
 * MutableInteractionSource.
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
class FocusBorderModifier(
    private val interactionSource: MutableInteractionSource,
) {
    /**
     * The element receiving this modifier must report focus on the same interactionSource,
     * otherwise the border never shows focus.
     */
    @Composable
    fun Modifier.applyFocusBorder(): Modifier {
        val isFocused = interactionSource.collectIsFocusedAsState()

        val borderColor by animateColorAsState(
            targetValue = if (isFocused.value) Color(0xFF00BFF5) else Color(0xFFE2E6EB)
        )

        // Width animates between 1 and 1.5 dp, so a focused field's border grows by half a dp.
        val borderWidth by animateDpAsState(
            targetValue = if (isFocused.value) 1.5.dp else 1.dp
        )

        return this.border(borderWidth, borderColor, RoundedCornerShape(12.dp))
    }
}
