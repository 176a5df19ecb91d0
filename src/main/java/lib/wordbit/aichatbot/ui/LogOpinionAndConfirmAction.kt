package lib.wordbit.aichatbot.ui

import lib.page.core.util.EventLogger

/**
 * Event sent when the user confirms the chosen opinion.
 */
internal val SettingViewModel.Opinion.clickEventName: String
    get() = when (this) {
            SettingViewModel.Opinion.Good -> "ai_chat_close_rate_good_custom_click"
            SettingViewModel.Opinion.Bad -> "ai_chat_close_rate_soso_custom_click"
            // Report has no click event; the empty name makes the caller skip logging.
            SettingViewModel.Opinion.Report -> ""
    }

// Logs the click event for the opinion (if any) and passes the message on
fun LogOpinionAndConfirmAction(opinion: SettingViewModel.Opinion, onConfirm: (String) -> Unit, message: String): () -> Unit = {
    opinion.clickEventName.let { if (it.isNotEmpty()) EventLogger.sendEventLog(it) }
    onConfirm(message)
}
