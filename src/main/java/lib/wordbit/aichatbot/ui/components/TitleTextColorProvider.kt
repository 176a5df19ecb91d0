package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Resolves the title text colour from the [InfoState] in [state].
 *
 * @property state Source of [InfoState] in the first pair position.
 */
class TitleTextColorProvider(
    private val state: State<Pair<InfoState, Alternate?>>,
) : () -> Color {
    override fun invoke(): Color {
        return computeTitleTextColor()
    }

    /**
     * Maps the current [InfoState] to a correction or tip title colour, or transparent otherwise.
     *
     * @return Title text colour.
     */
    private fun computeTitleTextColor(): Color {
        val stateFromPair = state.value
        val stateResult = stateFromPair.first
        // History and None give a transparent title colour, so a title drawn only with it is
        // invisible in those states. A new InfoState must be added here.
        return when (stateResult) {
            InfoState.Correction -> Color(0xFF980000)
            InfoState.History -> Color.Transparent
            InfoState.Tip -> Color(0xFF006441)
            InfoState.None -> Color.Transparent
        }
    }
}
