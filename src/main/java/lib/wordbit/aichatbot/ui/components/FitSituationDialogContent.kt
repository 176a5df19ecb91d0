/*
 * Lays out the fit-situation dialog's body over state holders that the caller owns, so every edit
 * writes straight into those MutableStates and outlives recomposition of this body. The
 * checkboxes, topic chips and details field each read and write one holder. The request button
 * reads all of them at tap time and copies them onto the given settings.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import lib.wordbit.R
import lib.wordbit.aichatbot.data.preferences.FitSituationSettings
import lib.wordbit.aichatbot.data.preferences.getTopicLabel
import lib.wordbit.aichatbot.ui.AiChatIntent

/**
 * Body of the "fit situation" dialog: whether to use the study history and the favourites, the
 * topic (one of the listed ones or one the user added), extra details, and the button that asks
 * for situations made from these choices.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FitSituationDialogContent(
    modifier: Modifier = Modifier,
    analyzeLearnHistoryState: MutableState<Boolean>,
    analyzeFavoritesState: MutableState<Boolean>,
    selectedTopicState: MutableState<String>,
    itemListState: MutableState<List<String>>,
    inputTextState: MutableState<String>,
    additionalInfoState: MutableState<String>,
    settings: FitSituationSettings,
    onIntent: (AiChatIntent) -> Unit,
    onDismiss: () -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth().padding(20.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Writes the new checked value straight back, since the caller's state is the only
            // copy the box reads from.
            Checkbox(checked = analyzeLearnHistoryState.value, onCheckedChange = { analyzeLearnHistoryState.value = it })
            Text(stringResource(R.string.txt_ai_chat_history_learned_title), color = Color.White)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = analyzeFavoritesState.value, onCheckedChange = { analyzeFavoritesState.value = it })
            Text(stringResource(R.string.txt_ai_chat_add_favorite), color = Color.White)
        }
        // The listed topics show and store their localized labels, as the saved topic holds them.
        val context = LocalContext.current
        // Listed labels come first, then the added entries in the order they were added. A label
        // that appears in both gives two chips, and both show as selected together because
        // selection compares plain strings.
        val topics = lib.wordbit.aichatbot.data.preferences.InterestTopic.entries.map { it.getTopicLabel(context) } + itemListState.value
        FlowRow {
            // A tap always selects and never clears, so a chosen topic can only be swapped for
            // another, not emptied from here.
            topics.forEach { topic ->
                FilterChip(
                    selected = selectedTopicState.value == topic,
                    onClick = { selectedTopicState.value = topic },
                    label = { Text(topic) },
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
        // Free text with no length check, sent exactly as typed, blank included.
        OutlinedTextField(
            value = additionalInfoState.value,
            onValueChange = { additionalInfoState.value = it },
            modifier = Modifier.fillMaxWidth()
        )
        // The states are read when the button is tapped, so the latest edits are sent. copy keeps
        // every other field of settings as passed in, so settings with analyzeFavorites=false and
        // the box ticked sends analyzeFavorites=true and changes nothing else.
        TextButton(
            onClick = {
                onIntent(
                    AiChatIntent.FetchCustomSituation(
                        settings.copy(
                            analyzeLearnHistory = analyzeLearnHistoryState.value,
                            analyzeFavorites = analyzeFavoritesState.value,
                            selectedTopic = selectedTopicState.value,
                            additionalInfo = additionalInfoState.value
                        )
                    )
                )
            },
            modifier = Modifier.fillMaxWidth()
        ) { Text(stringResource(R.string.txt_ai_chat_request_new_situation)) }
    }
}
