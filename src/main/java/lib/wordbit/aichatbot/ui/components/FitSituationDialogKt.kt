/*
 * Returns a handler that, when run, logs a start event and sends the settings, updated from the
 * current dialog state, as a custom-situation fetch intent.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.runtime.MutableState
import lib.page.core.util.EventLogger
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.ui.AiChatIntent

fun generateSituation(
    settings: FitSituationSettings,
    onIntent: (AiChatIntent) -> Unit,
    flagState: MutableState<Boolean>,
    readFlagState: MutableState<Boolean>,
    textFieldState: MutableState<String>,
    textState: MutableState<String>
): () -> Unit {
    return {
        EventLogger.sendEventLog("ai_chat_generate_start")

        // States are read each time the handler runs, so it sends the latest input; the arguments
        // are positional, so their order must match copy's first four parameters.
        val newAiChatUseCase = settings.copy(
            flagState.value,
            readFlagState.value,
            textFieldState.value,
            textState.value
        )
        onIntent(AiChatIntent.FetchCustomSituation(newAiChatUseCase))
    }
}
