/*
 * Sends one analytics event per call: an open event for Expanded and a fold event for every other
 * value, PartiallyExpanded included.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.SheetValue
import lib.page.core.util.EventLogger

suspend fun logLearnedHistorySheet(sheetValue: SheetValue) {
    when (sheetValue) {
        SheetValue.Expanded -> {
            // 학습한 단어 > 여는 이벤트
            EventLogger.sendEventLog("ai_chat_learned_history_click")
        }

        else -> {
            // 학습한 단어 > 닫는 이벤트
            EventLogger.sendEventLog("ai_chat_learned_history_fold")
        }
    }
}
