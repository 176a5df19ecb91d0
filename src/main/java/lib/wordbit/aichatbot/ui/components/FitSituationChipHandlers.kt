package lib.wordbit.aichatbot.ui.components

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lib.wordbit.aichatbot.data.preferences.InterestTopic
import lib.wordbit.aichatbot.data.preferences.getTopicLabel

/** A listed topic's chip: a tap selects the topic's label, or clears it when already selected. */
@Composable
fun handleChipClick(
    isSelected: Boolean,
    selectedTopic: InterestTopic,
    context: Context,
    onSelectedChange: (String) -> Unit,
): Modifier = Modifier.clickable {
    onSelectedChange(if (isSelected) "" else selectedTopic.getTopicLabel(context))
}

/** A topic the user added: a tap selects it, or clears it when already selected. */
fun handleCustomChipClick(isSelected: Boolean, item: String, onSetSelected: (String) -> Unit) {
    onSetSelected(if (isSelected) "" else item)
}

/** The "my own topic" item: a long press selects it, or clears it when already selected. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun handleChipLongClick(
    isSelected: Boolean,
    selectedItem: String,
    onSetSelected: (String) -> Unit,
): Modifier = Modifier.combinedClickable(
    onClick = {},
    onLongClick = { onSetSelected(if (isSelected) "" else selectedItem) }
)
