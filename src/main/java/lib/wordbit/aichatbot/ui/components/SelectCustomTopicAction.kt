/*
 * Click action that logs a custom-topic event and then writes the custom topic into the shared
 * topic text, replacing any earlier value.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState

import lib.page.core.util.EventLogger

class SelectCustomTopicAction(
    private val customTopic: String,
    private val topicTextState: MutableState<String>
) : () -> Unit {
    /**
     * Repeated taps keep setting the same text and never clear it.
     */
    override fun invoke() {
        EventLogger.sendEventLog(
            "ai_chat_generate_topic_custom_click"
        )
        topicTextState.value = customTopic
    }
}
