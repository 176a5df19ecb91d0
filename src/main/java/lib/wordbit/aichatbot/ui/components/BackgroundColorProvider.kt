package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Resolves the background colour from the [InfoState] in [state].
 *
 * @property state Source of [InfoState] in the first pair position.
 */
class BackgroundColorProvider(
    private val state: State<Pair<InfoState, Alternate?>>,
) : () -> Color {
    override fun invoke(): Color {
        return computeBackgroundColor()
    }

    /**
     * Maps the current [InfoState] to a correction or tip tint, or transparent otherwise.
     *
     * @return Background colour.
     */
    private fun computeBackgroundColor(): Color {
        // The state is read on each call, so the colour follows the latest pair; the Alternate
        // half is ignored.
        val stateFromPair = state.value
        val stateResult = stateFromPair.first
        // The when is exhaustive over InfoState, so a new state cannot compile until it gets a
        // colour. History and None give no background.
        return when (stateResult) {
            InfoState.Correction -> Color(0xFFFFFBFB)
            InfoState.History -> Color.Transparent
            InfoState.Tip -> Color(0xFFFAFEFC)
            InfoState.None -> Color.Transparent
        }
    }
}
