/*
 * Renders a shadowed, rounded column of single-line text rows where one row can be marked
 * selected, and uses it for choosing the AI chat level. AiChatLevelSelector reads the current
 * level from state, builds three localized labels and hands DropdownMenu a callback. A row tap
 * reports its 1-based position back, and the callback turns it into an event log, a ChangeLevel
 * intent and clearing of the dialog flag. A small extension reports whether a bottom sheet
 * scaffold's sheet is in any state other than hidden.
 */
package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import lib.page.core.util.EventLogger
import lib.wordbit.R

/**
 * Rows and dividers stack top to bottom, and the column is as wide as its widest row needs
 * (IntrinsicSize.Max), so every row shares that width. Both selectedIndex and the value passed to
 * onSelect are 1-based, and 0 or any value above items.size highlights no row. Example: with 3
 * items and selectedIndex 2, only the second row gets the tinted background and the check icon.
 */
@Composable
fun DropdownMenu(
    selectedIndex: Int,
    items: ImmutableList<String>,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val shape = remember {
        RoundedCornerShape(14.dp)
    }
    // The shadow is applied before clip, so it is drawn outside the rounded bounds instead of
    // being cut away by the clip.
    Column(
        modifier = modifier
            .dropShadow(shape) {
                offset = Offset.Zero
                radius = 20.dp.toPx()
                spread = 0.dp.toPx()
                color = Color(0xFF5498C1)
                    .copy(alpha = 0.24f)
            }
            .clip(shape)
            .background(color = Color.White, shape = shape)
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, it ->
            key(it) {
                // selectedIndex is 1-based
                val selected = index + 1 == selectedIndex
                // Keyed on onSelect and index, so each row keeps the same click lambda across
                // recompositions until either of those changes.
                val clickEvent = remember(onSelect, index) {
                    { onSelect(index + 1) }
                }
                Row(
                    modifier = Modifier
                        .background(color = if (selected) Color(0xFFF7FDFE) else Color.Transparent)
                        .clickable(onClick = clickEvent)
                        .padding(horizontal = 14.dp, vertical = 15.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = it,
                        color = Color(0xFF121619),
                        fontSize = 17.sp,
                        softWrap = false,
                        maxLines = 1
                    )
                    Spacer(Modifier.width(20.dp))
                    if (selected) {
                        Icon(
                            painter = painterResource(R.drawable.unit_select_check),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = Color.Unspecified
                        )
                    } else {
                        // Matches the 18dp icon, so unselected rows need the same width as the
                        // selected one and the column does not resize when the selection moves.
                        Spacer(Modifier.width(18.dp))
                    }
                }
            }
            // A divider goes only between rows, so n items give n-1 dividers. Its own key keeps it
            // separate from the row, which is keyed by the item text.
            key("dividerAfterIndex:$index") {
                if (index != items.lastIndex) {
                    HorizontalDivider(
                        modifier = Modifier.fillMaxWidth(),
                        thickness = 1.dp,
                        color = Color(0xFFE2E6EB)
                    )
                }
            }
        }
    }
}

@Composable
internal fun AiChatLevelSelector(
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    context: Context,
    dialogState: MutableState<Boolean>
) {
    // Passed straight through as DropdownMenu's 1-based index, so level 1 highlights the first
    // label.
    val selectedIndex = state.chatApiSetting.level
    val levels = persistentListOf<String>(
        stringResource(R.string.txt_ai_chat_level_1),
        stringResource(R.string.txt_ai_chat_level_2),
        stringResource(R.string.txt_ai_chat_level_3),
    )

    val onSelect = remember(onIntent, context) {
        { level: Int ->
            val eventName = when (level) {
                1 -> "ai_chat_level_beginner_click"
                2 -> "ai_chat_level_intermediate_click"
                3 -> "ai_chat_level_advanced_click"
                else -> ""
            }
            if (eventName.isNotEmpty()) {
                EventLogger.sendEventLog(eventName)
            }
            onIntent(
                AiChatIntent.ChangeLevel(
                    level = level,
                    ment = getLevelText(level, context)
                )
            )
            // Cleared only after the intent is sent, so every selection closes the dialog that
            // holds this menu.
            dialogState.value = false
        }
    }

    DropdownMenu(
        selectedIndex = selectedIndex,
        items = levels,
        onSelect = onSelect,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
internal fun BottomSheetScaffoldState.isVisible(): Boolean {
    return bottomSheetState.currentValue != SheetValue.Hidden
}
