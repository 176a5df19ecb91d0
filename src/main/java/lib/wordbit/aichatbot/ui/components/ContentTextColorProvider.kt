package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Resolves the content text colour from the [InfoState] in [state].
 *
 * @property state Source of [InfoState] in the first pair position.
 */
class ContentTextColorProvider(
    private val state: State<Pair<InfoState, Alternate?>>,
) : () -> Color {
    override fun invoke(): Color {
        return computeContentTextColor()
    }

    /**
     * Maps the current [InfoState] to a correction or tip text colour, or transparent otherwise.
     *
     * @return Content text colour.
     */
    private fun computeContentTextColor(): Color {
        val stateFromPair = state.value
        val stateResult = stateFromPair.first
        // History and None give a transparent text colour, so text drawn only with this colour is
        // invisible in those states. A new state must be added here.
        return when (stateResult) {
            InfoState.Correction -> Color(0xFF481616)
            InfoState.History -> Color.Transparent
            InfoState.Tip -> Color(0xFF164837)
            InfoState.None -> Color.Transparent
        }
    }
}
