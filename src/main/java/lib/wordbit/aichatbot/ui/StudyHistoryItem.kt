/*
 * Renders one study history card in a lazy list, taking the item at the given index and attaching
 * a remembered click action to it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import lib.wordbit.aichatbot.data.ui.StudyHistory
import lib.wordbit.aichatbot.ui.components.StudyCardItem

@Composable
internal fun LazyItemScope.studyHistoryItem(
    index: Int,
    items: List<StudyHistory>,
    coroutineScope: CoroutineScope,
    bottomSheetState: BottomSheetScaffoldState,
    uiState: AiChatState,
    onIntent: (AiChatIntent) -> Unit
) {
    val item = items[index]
    // The click action is rebuilt whenever any key changes, including each new uiState instance,
    // so it never keeps using an outdated state or item.
    val onClickItem = remember(coroutineScope, bottomSheetState, uiState, item, onIntent) {
        learnedHistoryClickAction(coroutineScope, uiState, item, onIntent, bottomSheetState)
    }
    StudyCardItem(studyHistory = item, onClick = onClickItem)
}
