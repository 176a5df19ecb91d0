/*
 * Click action for a predefined interest topic: logs an event numbered by the topic's position,
 * then toggles the shared topic text between that topic's label and empty.
 */
package lib.wordbit.aichatbot.ui.components

import android.content.Context

import androidx.compose.runtime.MutableState

import lib.page.core.util.EventLogger
import lib.wordbit.aichatbot.data.preferences.InterestTopic
import lib.wordbit.aichatbot.data.preferences.getTopicLabel

class SelectInterestTopicAction(
    private val topic: InterestTopic,
    private val context: Context,
    private val topicTextState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Uses a 1-based position, so the first enum constant logs ai_chat_generate_topic_1_click.
        EventLogger.sendEventLog(
            "ai_chat_generate_topic_${topic.ordinal + 1}_click"
        )
        // Tapping the already selected topic clears the selection
        topicTextState.value =
            if (topicTextState.value == topic.getTopicLabel(context)) "" else topic.getTopicLabel(context)
    }
}
