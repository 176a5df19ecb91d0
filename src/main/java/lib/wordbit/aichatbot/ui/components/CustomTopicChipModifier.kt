/*
 * Decorates a custom topic chip: an animated border marks selection, a press dims the chip, and a
 * click stores the custom topic in the shared topic text state. The caller's modifier is wrapped
 * in a fixed order of border, padding, alpha and click handling, so the outline sits outside the
 * padding.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CustomTopicChipModifier(
    private val selected: Boolean,
    private val customTopic: String,
    private val topicTextState: MutableState<String>
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Remembered so the same source survives recomposition and is shared with clickable below,
        // which feeds it the press events that isPressed observes.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed = interactionSource.collectIsPressedAsState()
        // When selected, the border widens from 1 to 1.5 dp and its color animates from gray to
        // blue.
        val animatedBorderWidth by animateDpAsState(targetValue = if (selected) 1.5.dp else 1.dp)
        val animatedColor by animateColorAsState(targetValue = if (selected) Color(0xFF00BFF5) else Color(0xFFE2E6EB))
        // The alpha switches straight to 0.7 while pressed, with no animation, and indication is
        // null, so this dimming replaces a ripple.
        return modifier
            .border(width = animatedBorderWidth, color = animatedColor, shape = RoundedCornerShape(40.dp))
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .alpha(if (isPressed.value) 0.7f else 1f)
            .clickable(interactionSource = interactionSource, indication = null, onClick = remember(customTopic) {
                // Keyed on customTopic, so the action is rebuilt only when the topic text changes.
                SelectCustomTopicAction(customTopic, topicTextState)
            })
    }
}
