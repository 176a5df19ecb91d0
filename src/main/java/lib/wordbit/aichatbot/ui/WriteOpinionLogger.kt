/*
 * Sends the opinion's write event only when the writeOpinion flag is set, and skips opinions
 * without an event name.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import lib.page.core.util.EventLogger

internal val SettingViewModel.Opinion.writeEventName: String
    get() = when (this) {
            SettingViewModel.Opinion.Good -> "ai_chat_close_rate_good_custom_write"
            SettingViewModel.Opinion.Bad -> "ai_chat_close_rate_soso_custom_write"
            // Report maps to an empty name, which the isNotEmpty check below treats as no event.
            SettingViewModel.Opinion.Report -> ""
    }

suspend fun CoroutineScope.WriteOpinionLogger(opinion: SettingViewModel.Opinion, writeOpinion: State<Boolean>) {
        if (writeOpinion.value)
            opinion.writeEventName.let { if (it.isNotEmpty()) EventLogger.sendEventLog(it) }
}
