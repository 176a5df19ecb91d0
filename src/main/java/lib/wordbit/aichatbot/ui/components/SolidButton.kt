/*
 * Draws a rounded button whose press feedback comes from its own interaction source instead of a
 * ripple, laying pressedBrush over the fill while a press lasts.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

/**
 * A filled button: backgroundBrush fills it, focusedBrush draws its rim, and pressedBrush is laid
 * over it while a finger is down.
 */
@Composable
fun SolidButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    backgroundBrush: Brush,
    focusedBrush: Brush,
    pressedBrush: Brush,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered, so the same source survives recomposition and a press in progress is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    // True from press until release or cancel, and each change recomposes to add or drop the
    // overlay.
    val pressed by interactionSource.collectIsPressedAsState()
    val shape = RoundedCornerShape(14.dp)
    // Order matters here. clip comes first, so fills keep the 14dp corners. The border draws after
    // its inner content, so the rim stays visible over the pressed layer. clickable sits before
    // padding, so the padded edge also takes taps.
    Row(
        modifier = modifier
            .clip(shape)
            .background(backgroundBrush, shape)
            .border(2.dp, focusedBrush, shape)
            .then(if (pressed) Modifier.background(pressedBrush, shape) else Modifier)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}
