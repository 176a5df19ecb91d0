/*
 * Renders the prompt shown above the chat input and provides helpers for the chat screen. The
 * prompt depends on the situation type, and a missing situation counts as Normal. Normal shows a
 * dismissible tutor bubble. Preset shows a gradient pill button, hidden whenever the keyboard or
 * the bottom sheet is visible. The helpers scroll a lazy list to its last item, log and send a
 * situation restart confirmation, and place measured children so the prompt sits centered just
 * above the word entry area.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.data.database.SituationType
import lib.wordbit.aichatbot.ui.components.AiTutorBubble
import lib.wordbit.aichatbot.util.rememberKeyboardVisible

@Composable
fun RenderSituationPrompt(
    state: AiChatState,
    bottomSheetState: BottomSheetScaffoldState,
    onIntent: (AiChatIntent) -> Unit,
) {
    // This is read both inside the snapshotFlow and directly in the Preset branch, so keyboard
    // changes reach each branch.
    val isKeyboardVisible by rememberKeyboardVisible()

    when (state.situation?.type ?: SituationType.Normal) {
        SituationType.Normal -> {
            // Because this is remembered inside the Normal branch, leaving that branch discards
            // it, so the bubble is shown again if the type later returns to Normal.
            var visible by remember { mutableStateOf(true) }
            // Hides the guide bubble once the keyboard opens
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) starts this collector once and keeps it running; it only
                // ever sets visible to false, so reopening and closing the keyboard never brings
                // the bubble back.
                snapshotFlow { isKeyboardVisible }.collect { keyboardVisible ->
                    if (keyboardVisible) {
                        visible = false
                    }
                }
            }

            if (visible) {
                AiTutorBubble(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { visible = false }
                )
            }
        }

        SituationType.Preset -> {
            // Keyed on the sheet state object so a new BottomSheetScaffoldState gets a fresh
            // derived value; derivedStateOf limits recomposition to changes in isVisible.
            val expanded by remember(bottomSheetState.bottomSheetState) {
                derivedStateOf { bottomSheetState.bottomSheetState.isVisible }
            }
            if (!isKeyboardVisible && !expanded) {
                // Paired with indication = null below so taps give no ripple; the bottom padding
                // sits outside the background, leaving a transparent 14dp gap under the pill.
                val interactionSource = remember { MutableInteractionSource() }
                Row(
                    modifier = Modifier
                        .padding(bottom = 14.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFF09B1FF),
                                    Color(0xFFA64FFF)
                                )
                            ),
                            shape = RoundedCornerShape(60.dp)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onCustomSituationClick(onIntent) }
                        )
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AsyncImage(
                        model = R.drawable.ic_magic_stick,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(Color.White)
                    )

                    Spacer(modifier = Modifier.width(5.dp))

                    Text(
                        text = stringResource(R.string.txt_ai_chat_request_new_situation),
                        modifier = Modifier,
                        style = LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = (-0.02).em
                        )
                    )
                }
            }
        }
    }
}

fun launchScrollToBottom(scope: CoroutineScope, listState: LazyListState) {
    scope.launch {
        // Clamps the target index so an empty list scrolls to 0 instead of -1; with 5 items it
        // scrolls to index 4.
        listState.animateScrollToItem(maxOf(listState.layoutInfo.totalItemsCount - 1, 0))
    }
}

fun confirmSituationRestart(viewModel: AiChatViewModel) {
    // The event is logged before the intent is sent.
    EventLogger.sendEventLog("ai_chat_generate_restart_confirm")
    viewModel.onIntent(
        AiChatIntent.ConfirmSituationChange(
            null,
            isCreate = true
        )
    )
}

fun placeChatLayout(
    measurables: List<Measurable>,
    placeables: List<Placeable>,
    situationPromptPlaceables: List<Placeable>,
    layoutWidth: Int,
    constraints: androidx.compose.ui.unit.Constraints,
    layoutHeight: Int,
    wordEntryBottomSpacing: Int,
    situationPromptSpacing: Int,
    scope: Placeable.PlacementScope,
) {
    with(scope) {
        // Each measurable is measured with the full incoming constraints and pinned to the
        // top-left corner.
        measurables.forEach {
            it.measure(constraints).place(x = 0, y = 0)
        }

        /** 單字輸入區 */
        placeables.forEach {
            // The top edge sits wordEntryBottomSpacing above the layout bottom, e.g. height 2000
            // and spacing 300 give y = 1700.
            it.place(
                x = 0,
                y = layoutHeight - wordEntryBottomSpacing
            )
        }

        /** 情境提示區 */
        val promptWidth = situationPromptPlaceables.maxOfOrNull { it.width } ?: 0
        // Capping at layoutWidth keeps extraSpace from going negative; an empty prompt list gives
        // width 0.
        val promptContainerWidth = if (promptWidth > layoutWidth) {
            layoutWidth
        } else {
            promptWidth
        }
        // For layoutWidth 1080 and a 600-wide prompt, extraSpace is 480 and x is 240; a 1200-wide
        // prompt is capped to 1080, so x is 0.
        val extraSpace = layoutWidth - promptContainerWidth
        situationPromptPlaceables.forEach {
            // Every prompt placeable shares the x centered on the widest one, and its top edge
            // sits situationPromptSpacing above the word entry's top edge.
            it.place(
                x = extraSpace / 2,
                y = layoutHeight - wordEntryBottomSpacing - situationPromptSpacing
            )
        }
    }
}
