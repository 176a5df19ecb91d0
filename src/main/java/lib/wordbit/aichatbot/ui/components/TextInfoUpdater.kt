/*
 * Writes the given text straight into the shared additional-info state, unchanged.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState

class TextInfoUpdater(
    private val additionalInfoState: MutableState<String>
) {
    fun updateInputText(text: String) {
        additionalInfoState.value = text
    }
}
