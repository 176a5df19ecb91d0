/*
 * Decorates a predefined interest topic chip: border width and color animate with selection, a
 * press fades the chip, and a click toggles the topic in the shared topic text state. The press
 * fade is animated here, and the same alpha is applied both to the border color and to the padded
 * content.
 */
package lib.wordbit.aichatbot.ui.components

import android.content.Context

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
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

import lib.wordbit.aichatbot.data.preferences.InterestTopic

class TopicChipModifier(
    private val selected: Boolean,
    private val topic: InterestTopic,
    private val context: Context,
    private val topicTextState: MutableState<String>
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Remembered so one source carries clickable's press events and the pressed state read
        // here.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed = interactionSource.collectIsPressedAsState().value
        // Fades to 0.7 while pressed and back to 1 on release.
        val alphaPressed by animateFloatAsState(
                targetValue = if (isPressed) 0.7f else 1f
            )
        val animatedColor by animateColorAsState(
            targetValue = if (selected) Color(0xFF00BFF5) else Color(0xFFE2E6EB)
        )
        val animatedBorderWidth by animateDpAsState(
            targetValue = if (selected) 1.5.dp else 1.dp
        )
        // The alpha layer sits inside the border, so it dims only the content; the border gets the
        // same fade through its color's alpha. Clickable comes before padding, so the whole padded
        // area takes taps.
        return modifier
            .border(animatedBorderWidth, animatedColor.copy(alpha = alphaPressed), RoundedCornerShape(40.dp))
            .clickable(interactionSource = interactionSource, indication = null, onClick = remember(topic.ordinal, context) {
                SelectInterestTopicAction(topic, context, topicTextState)
            })
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .alpha(alphaPressed)
    }
}
