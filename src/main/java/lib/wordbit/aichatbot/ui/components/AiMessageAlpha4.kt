/*
 * Dims a message element to 0.6 alpha while hovered and keeps it at 1 otherwise, using a derived
 * state built from AiMessageAlphaLambda4.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

internal class AiMessageAlpha4(
    private val isHovering: State<Boolean>
) {
    @Composable
    fun Modifier.applyAlpha(): Modifier {
        val alpha =
            remember {
                // Without remember, each recomposition would build a new derived state and lose
                // its cached value.
                derivedStateOf(AiMessageAlphaLambda4(isHovering))
            }
        return this.alpha(alpha.value)
    }
}
