/*
 * When invoked, logs a close-rate event for the chosen opinion and reason index, then passes the
 * feedback text to onSelected.
 */
package lib.wordbit.aichatbot.ui

import lib.page.core.util.EventLogger

internal class SendCloseRateLogAction(
    private val opinion: SettingViewModel.Opinion,
    private val index: Int,
    private val onSelected: (String) -> Unit,
    private val feedback: String,
) : () -> Unit {
    override fun invoke() {
        sendCloseRateLog()
    }

    private fun sendCloseRateLog() {
        // The index is zero-based, so Good with index 2 yields ai_chat_close_rate_good_3, while
        // Report yields an empty name.
        val name =
            when (opinion) {
                SettingViewModel.Opinion.Report -> ""
                SettingViewModel.Opinion.Bad -> {
                    "ai_chat_close_rate_soso_" + (index + 1)
                }

                SettingViewModel.Opinion.Good -> {
                    "ai_chat_close_rate_good_" + (index + 1)
                }
            }
        if (name.isNotEmpty()) {
            EventLogger.sendEventLog(name)
        }
        // Runs for every opinion, including Report, which logs nothing.
        onSelected(feedback)
    }
}
