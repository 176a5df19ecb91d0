/*
 * Builds the lazy chat screen list from the study history in AiChatState, and handles the restart
 * dialog's buttons and the level and tone labels. The list always starts with a header. An empty
 * history adds a placeholder, while a non-empty one adds one row per entry and then a footer. Each
 * restart handler logs an analytics event and then sends one intent to AiChatViewModel.
 */
package lib.wordbit.aichatbot.ui

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.wordbit.R

@OptIn(ExperimentalMaterial3Api::class)
internal inline fun LazyListScope.buildChatListItems(
    state: AiChatState,
    scope: CoroutineScope,
    bottomSheetState: BottomSheetScaffoldState,
    crossinline onSpeakClicked: (String) -> Unit,
) {
    item("count", "countContent") { AiChatStudyHistoryHeader() }
    if (state.studyHistory.isEmpty()) {
        item("empty", "emptyContent") { AiChatStudyHistoryEmpty() }
        // Returning here means an empty history shows only the header and the placeholder, with no
        // footer.
        return
    }
    items(
        items = state.studyHistory,
        key = { it.content },
        contentType = { "studyHistoryContent" },
    ) { item ->
        val shouldAnimate = false 

        AiChatHistoryItem(
            item = item,
            shouldAnimateDescription = shouldAnimate,
            onSpeakClicked = { onSpeakClicked(it) },
        )
    }
    // The content type is passed as a lambda object here, not as a plain string
    item("lastItem", contentType = { "lastItemContent" }) { AiChatStudyHistoryFooter() }
}

internal fun onStartNewSituationClicked(model: AiChatViewModel) {
    // The event is logged before the intent is sent, so it is recorded even if handling the intent
    // changes the screen.
    EventLogger.sendEventLog("ai_chat_restart_new_situation")
    model.onIntent(AiChatIntent.StartNewSituation)
}

internal fun onStartSameSituationClicked(model: AiChatViewModel) {
    EventLogger.sendEventLog("ai_chat_restart_same_situation")
    model.onIntent(AiChatIntent.StartSameSituation)
}

internal fun onRestartCloseClicked(activity: Activity?, model: AiChatViewModel) {
    // UI 관련 처리 (광고 등)
    (activity as? BaseActivity2)?.let {
        // The ad controller is re-attached only when the activity is a BaseActivity2; a null or
        // other activity goes straight to logging.
        it.adController?.attachActivity(it)
    }
    EventLogger.sendEventLog("ai_chat_restart_close")
    model.onIntent(AiChatIntent.DismissNewChatDialog)
}

internal fun getLevelText(level: Int, context: android.content.Context): String {
    return context.getString(
        R.string.txt_ai_chat_level,
        when (level) {
            1 -> context.getString(R.string.txt_ai_chat_level_1)
            2 -> context.getString(R.string.txt_ai_chat_level_2)
            3 -> context.getString(R.string.txt_ai_chat_level_3)
            else -> context.getString(R.string.txt_ai_chat_level_1)
        },
    )
}

internal fun getToneText(tone: Int, context: android.content.Context): String {
    return context.getString(
        R.string.txt_ai_chat_tone,
        when (tone) {
            1 -> context.getString(R.string.txt_ai_chat_tone_1)
            2 -> context.getString(R.string.txt_ai_chat_tone_2)
            else -> context.getString(R.string.txt_ai_chat_tone_1)
        },
    )
}
