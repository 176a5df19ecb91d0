package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/**
 * Alpha modifier that dims the slot while [visible] reads `true`.
 *
 * @property visible Flag that selects the dimmed alpha.
 */
class AlphaModifierFirst(
    private val visible: State<Boolean>,
) {
    /**
     * Remembers a derived alpha (`0.6` when [visible] is true, `1.0` otherwise)
     * and applies [Modifier.alpha] to [modifier].
     *
     * @param modifier Incoming modifier from the slot lambda.
     * @return [modifier] with the computed alpha.
     */
    @Composable
    fun applyAlphaModifier(modifier: Modifier): Modifier {
        // remember keeps one derived state across recompositions; derivedStateOf re-evaluates only
        // when [visible] changes, giving 0.6 for true and 1.0 for false.
        val alpha = remember {
            derivedStateOf {
                if (visible.value) 0.6f else 1.0f
            }
        }
        // Reading the derived value during composition subscribes this composable, so it
        // recomposes when the alpha flips.
        return modifier.alpha(readAlphaValue(alpha))
    }

    /**
     * Reads the derived [alpha] value for [Modifier.alpha].
     *
     * @param alpha Derived alpha state.
     * @return Float alpha (`1f` = opaque).
     */
    private fun readAlphaValue(alpha: State<Float>): Float {
        return alpha.value
    }
}
