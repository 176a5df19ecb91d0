/*
 * Fills a lazy list with one tappable row per reason string resource, followed by a single
 * custom-reason row. Row ids come from itemIdsState, which is read each time the list content is
 * built, and each id also serves as that row's stable key. A row counts as checked when its
 * resolved text is in selectedSet, so selection is tracked by displayed text rather than by id.
 * Taps go through a SendCloseRateLogAction built per row. The last row hands the same set,
 * callbacks and list state to CustomReasonItemContent.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage

internal class OpinionListContent(
    private val itemIdsState: State<List<Int>>,
    private val selectedSet: SnapshotStateSet<String>,
    private val opinion: SettingViewModel.Opinion?,
    private val onSelect: (Boolean) -> Unit,
    private val listState: LazyListState,
    private val customOpinion: () -> String,
    private val onResult: (Boolean) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Reads the state once up front so that count, key and item content all index the same list.
     */
    override fun invoke(listScope: LazyListScope) {
        val items = itemIdsState.value

        // Keys are the resource ids, so each must be unique within the list; a duplicate id makes
        // Compose throw.
        listScope.items(
            count = items.size,
            key = { index ->
                items[index]
            },
            contentType = { null },
            itemContent = { index ->
                val item = items[index]
                val itemText = stringResource(item)
                val isChecked = selectedSet.contains(itemText)

                val interactionSource = remember {
                    MutableInteractionSource()
                }
                val onClick = remember(opinion?.ordinal, index, onSelect, itemText) {
                    // Recreated only when the opinion's ordinal, row index, onSelect or text
                    // changes, so taps keep a stable lambda across recompositions; a null opinion
                    // keys on null.
                    SendCloseRateLogAction(
                        rate = opinion,
                        index = index,
                        onSelect = onSelect,
                        itemText = itemText,
                    )
                }

                Row(
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(horizontal = 20.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = onClick,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        stringResource(item),
                        modifier = Modifier
                            .weight(1f),
                        style = LocalTextStyle.current.copy(
                            color = Color(0xFF121619),
                            fontSize = 16.sp,
                            fontWeight = FontWeight(400),
                            letterSpacing = -0.01.em,
                            lineHeight = 24.sp,
                        ),
                    )

                    Spacer(modifier = Modifier.width(20.dp))

                    Column(
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The icon follows isChecked; e.g. adding this row's text to selectedSet
                        // flips isChecked to true, and the derived value becomes
                        // checkboxIconRes(true).
                        val resIdState = remember(isChecked) {
                            derivedStateOf {
                                checkboxIconRes(isChecked)
                            }
                        }
                        // Coil's AsyncImage takes the resource id from resIdState as its model.
                        AsyncImage(
                            model = resIdState.value,
                            contentDescription = "",
                            modifier = Modifier
                                .size(24.dp),
                        )
                    }
                }

            }
        )

        // Always added after the reason rows, even when the id list is empty; its string key
        // cannot clash with the integer keys above.
        listScope.item(
            key = "custom",
            contentType = "customReasonContent"
        ) {
            // onResult and customOpinion are used only here, not by the reason rows.
            CustomReasonItemContent(
                selectedSet = selectedSet,
                listState = listState,
                onSelect = onSelect,
                opinion = opinion,
                onResult = onResult,
                customOpinion = customOpinion,
            )
        }
    }
}
