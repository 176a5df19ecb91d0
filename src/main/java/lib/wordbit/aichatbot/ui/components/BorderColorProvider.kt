package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Resolves the border colour from the [InfoState] in [state].
 *
 * @property state Source of [InfoState] in the first pair position.
 */
class BorderColorProvider(
    private val state: State<Pair<InfoState, Alternate?>>,
) : () -> Color {
    override fun invoke(): Color {
        return computeBorderColor()
    }

    /**
     * Maps the current [InfoState] to a correction or tip border, or transparent otherwise.
     *
     * @return Border colour.
     */
    private fun computeBorderColor(): Color {
        val stateFromPair = state.value
        val stateResult = stateFromPair.first
        // Only Correction and Tip get a visible border; History and None return transparent. The
        // exhaustive when forces a colour for any new state.
        return when (stateResult) {
            InfoState.Correction -> Color(0xFFEA2D2D)
            InfoState.History -> Color.Transparent
            InfoState.Tip -> Color(0xFF00BD7B)
            InfoState.None -> Color.Transparent
        }
    }
}
