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
class AlphaModifierSecond(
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
        // The derived state is created once for this call site and recalculated only when
        // [visible] changes: true gives 0.6, false gives 1.0.
        val alpha = remember {
            derivedStateOf {
                if (visible.value) 0.6f else 1.0f
            }
        }
        // This read ties recomposition to the alpha; the incoming modifier is kept and the alpha
        // is appended after it.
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
