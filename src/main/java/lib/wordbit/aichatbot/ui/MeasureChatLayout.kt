/*
 * A subcompose measure pass for the chat screen, plus small helpers that forward UI events to
 * intents, state holders, analytics and navigation. measureChatLayout subcomposes three slots in a
 * fixed order: the input bar, then the situation bubble, then the sheet content. The heights of
 * the first two size the content, and all measurements go to placeChatLayout for placement. The
 * sort-order route shares its view model with the SituationHistory back stack entry, and pauses
 * banners while it is shown. The exit and cancel helpers restart banners, log an event and send an
 * intent to the chat view model, and some of them also finish the activity.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import android.app.Activity
import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Constraints
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import lib.wordbit.aichatbot.ui.components.ChatInputField
import lib.wordbit.aichatbot.util.AnchorInfo

// Measures the input bar and the situation bubble first, then gives the content
// the height that is left above the input bar.
fun SubcomposeMeasureScope.measureChatLayout(
    uiState: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    scope: CoroutineScope,
    bottomSheetState: BottomSheetScaffoldState,
    minimumSheetHeightPx: Float,
    context: Context,
    showMenu: MutableState<Boolean>,
    showDropdown: MutableState<Boolean>,
    menuAnchor: MutableState<AnchorInfo?>,
    dropdownAnchor: MutableState<AnchorInfo?>,
    constraints: Constraints
): MeasureResult {
    // Zeroing the minimums lets the bar and bubble measure at their natural size; under a tight
    // parent they would otherwise be stretched to the parent's full size.
    val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)

    // The bottom slot is subcomposed and measured first because its height must be known before
    // the content can be sized.
    val bottomBarPlaceables = subcompose(ChatLayoutSlot.Bottom) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.White),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The field is locked and shows a loading state while the AI is responding. The click
            // modifier has no indication, so tapping only logs the event without a ripple.
            ChatInputField(
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        logTextBoxClick()
                    }
                ),
                value = uiState.userInput,
                onValueChange = { onIntent(AiChatIntent.UpdateUserInput(it)) },
                onSend = { onIntent(AiChatIntent.SendMessage) },
                onExpand = { expandBottomSheet(scope, bottomSheetState) },
                canEdit = !uiState.aiResponding,
                showLoading = uiState.aiResponding
            )
        }
    }.map { it.measure(looseConstraints) }
    // An empty slot yields 0, so without a bar the content gets the full parent height.
    val bottomBarMaxHeight = bottomBarPlaceables.maxOfOrNull { it.height } ?: 0

    val bottomBarMaxHeightDp = bottomBarMaxHeight.toDp()

    val bubblePlaceables = subcompose(ChatLayoutSlot.Bubble) {
        RenderSituationPrompt(uiState, bottomSheetState, onIntent)
    }.map { it.measure(looseConstraints) }
    val bubbleMaxHeight = bubblePlaceables.maxOfOrNull { it.height } ?: 0
    // Clamping keeps the bubble height within the parent; for example, a 900px bubble in an 800px
    // maximum is passed on as 800.
    val bubbleMaxHeightBounded = minOf(bubbleMaxHeight, constraints.maxHeight)


    // For example, a 2000px maximum with a 160px bar leaves 1840px for the content. The coercion
    // keeps this at 0 instead of negative when the bar is taller than the parent.
    val availableHeightForContent = (constraints.maxHeight - bottomBarMaxHeight).coerceAtLeast(0)
    val contentConstraints = constraints.copy(
        minHeight = 0,
        maxHeight = availableHeightForContent
    )

    val contentMaxWidth = constraints.maxWidth
    val contentMaxHeight = constraints.maxHeight

    // The content is subcomposed but not measured here. Its measurables, together with
    // contentConstraints, go to placeChatLayout. BottomSheetLayout receives this measure scope and
    // both heights so it can allow room for the bubble and the bar.
    val contentPaddings = subcompose(ChatLayoutSlot.Content) {
        BottomSheetLayout(
            bottomSheetState,
            minimumSheetHeightPx,
            scope,
            context,
            uiState,
            onIntent,
            this,
            bubbleMaxHeightBounded,
            bottomBarMaxHeight,
            showMenu,
            showDropdown,
            menuAnchor,
            dropdownAnchor
        )
    }

    // The layout always claims the parent's maximum width and height, whatever the children
    // measured.
    return layout(contentMaxWidth, contentMaxHeight) {
        placeChatLayout(
            contentPaddings,
            bottomBarPlaceables,
            bubblePlaceables,
            contentMaxWidth,
            contentConstraints,
            contentMaxHeight,
            bottomBarMaxHeight,
            bubbleMaxHeightBounded,
            this
        )
    }
}

fun onSendMessage(onIntent: (AiChatIntent) -> Unit) {
    onIntent(AiChatIntent.SendMessage)
}

/**
 * The expand animation suspends, so it runs in a coroutine in the given scope and this call
 * returns at once.
 */
fun expandBottomSheet(scope: CoroutineScope, bottomSheetState: BottomSheetScaffoldState) {
    scope.launch {
        bottomSheetState.bottomSheetState.expand()
    }
}

@Composable
fun SortOrderRoute(
    navController: NavHostController,
    entry: NavBackStackEntry
) {
    val context = LocalActivity.current
    // The effect is keyed on the activity. If the activity changes, banners are restarted for the
    // old one on dispose and paused for the new one.
    DisposableEffect(context) {
        if (context is BaseActivity2) {
            context.adController?.pauseBanners()
        }
        onDispose {
            if (context is BaseActivity2) {
                context.adController?.startBanners(context)
            }
        }
    }

    val ctx = LocalContext.current
    // The lookup reruns only when entry changes. Scoping the view model to the SituationHistory
    // entry makes the sort order shared with that screen, which must be on the back stack.
    val parentEntry =
        remember(entry) { navController.getBackStackEntry(SituationHistory) }
    val sortOrderViewModel: SituationHistoryViewModel = viewModel(
        modelClass = SituationHistoryViewModel::class,
        viewModelStoreOwner = parentEntry,
        factory = HistoryViewModelFactory4(ctx)
    )
    // Collecting the flow as state recomposes the sheet whenever the sort order changes.
    val sortOrder by sortOrderViewModel.sortOrder.collectAsState()

    SortOrderBottomSheetScreen(
        currentSortOrder = sortOrder,
        onDismiss = { navController.popBackStack() },
        onSelectSortOrder = { sortOrderViewModel.setSortOrder(it) }
    )
}

fun readInt(state: MutableState<Int>): Int {
    return state.value
}

fun setAnchor(state: MutableState<AnchorInfo?>, value: AnchorInfo?) {
    state.value = value
}

fun showDialog(state: MutableState<Boolean>) {
    setStateValue(state, true)
}

/**
 * The intent is sent before the page count and the finish call. With a null activity, nothing is
 * finished.
 */
fun handleExitIntent(
    viewModel: AiChatViewModel,
    activity: Activity?,
    intent: AiChatIntent
) {
    viewModel.onIntent(intent)
    ViewExtensions.increasePageCount("AiChatScreen[exit]")
    activity?.finish()
}

/**
 * Banners restart and the dismiss intent is sent in every case. Only when shouldFinish is true is
 * the exit page counted and the activity finished.
 */
fun dismissExitConfirm(
    activity: Activity?,
    viewModel: AiChatViewModel,
    shouldFinish: Boolean
) {
    if (activity is BaseActivity2) {
        activity.adController?.startBanners(activity)
    }
    EventLogger.sendEventLog("ai_chat_close_cancel")
    viewModel.onIntent(AiChatIntent.DismissExitConfirm)
    if (shouldFinish) {
        ViewExtensions.increasePageCount("AiChatScreen[exit]")
        activity?.finish()
    }
}

/**
 * This restarts banners and logs the cancel in the same way as the exit cancel, but it never
 * finishes the activity.
 */
fun dismissSituationChangeConfirm(activity: Activity?, viewModel: AiChatViewModel) {
    if (activity is BaseActivity2) {
        activity.adController?.startBanners(activity)
    }
    EventLogger.sendEventLog("ai_chat_generate_restart_cancel")
    viewModel.onIntent(AiChatIntent.DismissSituationChangeConfirm)
}

fun onUserInputChanged(onIntent: (AiChatIntent) -> Unit, value: TextFieldValue) {
    onIntent(AiChatIntent.UpdateUserInput(value))
}

fun onAnchorChanged(state: MutableState<AnchorInfo?>, value: AnchorInfo) {
    setAnchor(state, value)
}

fun requestEditSituation(onIntent: (AiChatIntent) -> Unit) {
    onIntent(AiChatIntent.ShowEditSituationDialog)
}

fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

fun applySortOrder(viewModel: SituationHistoryViewModel, sortOrder: SortOrder) {
    viewModel.setSortOrder(sortOrder)
}

fun readFloat(state: MutableState<Float>): Float {
    return state.value
}

fun readBoolean(state: State<Boolean>): Boolean {
    return state.value
}

fun logTextBoxClick() {
    EventLogger.sendEventLog("ai_chat_textbox_click")
}

fun setFloatValue(state: MutableState<Float>, value: Float) {
    state.value = value
}
