/*
 * Logs the "soso" response event, runs onNext, then reports the Bad opinion with true through
 * onResult.
 */
package lib.wordbit.aichatbot.ui

import lib.page.core.util.EventLogger

suspend fun handleSosoResponse(
    onNext: suspend () -> Unit,
    onResult: (Pair<SettingViewModel.Opinion, Boolean>) -> Unit,
) {
    EventLogger.sendEventLog("ai_chat_response_soso")
    onNext()
    onResult(SettingViewModel.Opinion.Bad to true)
}
