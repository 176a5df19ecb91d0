/*
 * Writes the given text straight into the shared situation state, without trimming or checks.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState

class SituationInputUpdater(
    private val situationState: MutableState<String>
) {
    fun updateInputText(text: String) {
        situationState.value = text
    }
}
