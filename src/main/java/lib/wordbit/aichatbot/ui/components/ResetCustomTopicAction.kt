/*
 * Click action that clears the shared topic text if the chip was selected, or sets it to the
 * custom topic otherwise.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState

class ResetCustomTopicAction(
    private val selected: Boolean,
    private val customTopic: String,
    private val topicTextState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        topicTextState.value = if (selected) "" else customTopic
    }
}
