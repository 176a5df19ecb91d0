/*
 * Builds the click handler for a learned-history item: it logs the click, hides the sheet and
 * appends the item's converted content to the current chat input.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.aichatbot.data.ui.StudyHistory
import lib.wordbit.utils.TagsHandler

fun learnedHistoryClickAction(
    scope: CoroutineScope,
    state: AiChatState,
    history: StudyHistory,
    onIntent: (AiChatIntent) -> Unit,
    scaffoldState: BottomSheetScaffoldState
): () -> Unit {
    return {
        EventLogger.sendEventLog("ai_chat_learned_history_item_click")
        // The hide runs in its own coroutine, so the input update does not wait for the animation.
        scope.launch {
            hideBottomSheetOnSelect(scaffoldState)
        }
        val newInput = state.userInput.text + TagsHandler.toInputText(history.content)
        // The collapsed TextRange at the new length puts the cursor after the appended text; for a
        // length of 12 it is TextRange(12).
        onIntent(
            AiChatIntent.UpdateUserInput(
                TextFieldValue(
                    newInput,
                    TextRange(newInput.length)
                )
            )
        )
    }
}
