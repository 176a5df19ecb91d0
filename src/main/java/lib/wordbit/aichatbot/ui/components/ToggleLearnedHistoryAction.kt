/*
 * Flips a shared learned-history flag and logs an event named for the state the flag switches to.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState

import lib.page.core.util.EventLogger

class ToggleLearnedHistoryAction(
    private val learnedHistoryState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Checked before the flip, so a true flag logs off and a false one logs on.
        if (learnedHistoryState.value) {
            EventLogger.sendEventLog(
                "ai_chat_generate_learned_history_off"
            )
        } else {
            EventLogger.sendEventLog(
                "ai_chat_generate_learned_history_on"
            )
        }
        learnedHistoryState.value = !learnedHistoryState.value
    }
}
