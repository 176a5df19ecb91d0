/*
 * Builds the main AI chat screen: a SubcomposeLayout measured by measureChatLayout, a bottom sheet
 * whose value changes are logged, two popups anchored under tapped controls for the level and tone
 * selectors, a looping loading animation, and a back handler. Popup visibility and anchor
 * positions live in four MutableState holders created here and handed to the layout. Setting an
 * anchor and raising its flag opens the matching popup on the next recomposition. Small helpers
 * below read or write those holders and route navigation or intents.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavHostController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.preferences.CustomSituationPreferences
import lib.wordbit.aichatbot.util.AnchorInfo
import lib.wordbit.aichatbot.util.rememberSheetState

// ===================================================================
// 기타 UI
// ===================================================================

fun toggleFavorite(viewModel: AiChatViewModel, situation: AiSituation) {
    // Only the situation id travels in the intent; the view model resolves the rest.
    viewModel.onIntent(AiChatIntent.ToggleFavorite(situation.id))
}

@Composable
fun AiChatMainScreen(
    modifier: Modifier = Modifier,
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit
) {
    val context: Context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The sheet starts hidden and, with partial expansion skipped and hiding allowed, moves
    // between Hidden and Expanded only.
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberSheetState(
            skipPartiallyExpanded = true,
            initialValue = SheetValue.Hidden,
            skipHiddenState = false
        )
    )
    // Kept in dp here and converted to pixels inside the layout scope, where density is available.
    val sheetPeekHeight = remember { 61.dp }
    val customSituationPreferences = remember { CustomSituationPreferences(context) }
    // A popup appears only while its flag is true and its anchor is non-null, so both must be set
    // before it can show.
    val showMenu = remember { mutableStateOf(false) }
    val menuAnchor = remember { mutableStateOf<AnchorInfo?>(null) }
    val showDropdown = remember { mutableStateOf(false) }
    val dropdownAnchor = remember { mutableStateOf<AnchorInfo?>(null) }

    // Keyed on the sheet state object; distinctUntilChanged logs each settled value once, and
    // collectLatest cancels an unfinished log call when a newer value arrives.
    LaunchedEffect(bottomSheetScaffoldState.bottomSheetState) {
        snapshotFlow { bottomSheetScaffoldState.bottomSheetState.currentValue }
            .distinctUntilChanged()
            .collectLatest { logLearnedHistorySheet(it) }
    }

    SubcomposeLayout(
        modifier = modifier.fillMaxSize().imePadding()
    ) { constraints ->
        measureChatLayout(
            state,
            onIntent,
            scope,
            bottomSheetScaffoldState,
            sheetPeekHeight.toPx(),
            context,
            showMenu,
            showDropdown,
            menuAnchor,
            dropdownAnchor,
            constraints
        )
    }

    // Example: anchor at y=200 with height 48 and a density of 2 gives spacing 16, so the popup
    // top sits at 264 with its x equal to the anchor's.
    if (readBoolean(showMenu) && getAnchorInfo(menuAnchor) != null) {
        val anchorInfo = getAnchorInfo(menuAnchor)!!
        // 앵커 바로 아래에 8dp 간격을 두고 팝업 배치
        val spacing = with(LocalDensity.current) { 8.dp.toPx() }.toInt()
        // Being focusable lets outside taps and back presses reach onDismissRequest, which lowers
        // the flag but leaves the stored anchor in place.
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(
                anchorInfo.position.x,
                anchorInfo.position.y + anchorInfo.size.height + spacing
            ),
            onDismissRequest = { setStateValue(showMenu, false) },
            properties = PopupProperties(focusable = true)
        ) {
            AiChatLevelSelector(state, onIntent, context, showMenu)
        }
    }

    // This is the same placement as the menu popup, but for the dropdown. Dismissal clears the
    // dropdown flag.
    if (readBoolean(showDropdown) && getAnchorInfo(dropdownAnchor) != null) {
        val anchorInfo = getAnchorInfo(dropdownAnchor)!!
        val spacing = with(LocalDensity.current) { 8.dp.toPx() }.toInt()
        Popup(
            alignment = Alignment.TopStart,
            offset = IntOffset(
                anchorInfo.position.x,
                anchorInfo.position.y + anchorInfo.size.height + spacing
            ),
            onDismissRequest = { setStateValue(showDropdown, false) },
            properties = PopupProperties(focusable = true)
        ) {
            ToneSelectorContent(state, onIntent, context, showDropdown)
        }
    }

    // The composition loads and animates even when nothing is loading, so it is ready the moment
    // loading turns on; Int.MAX_VALUE iterations make it loop for as long as it stays on screen.
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.star_loading))
    val composition = compositionResult.value
    val progressState = animateLottieCompositionAsState(
        composition,
        isPlaying = true,
        iterations = Int.MAX_VALUE
    )

    // Emitted after the layout and popups, so this centered animation draws over the screen
    // content while loading.
    if (state.loading) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            LottieAnimation(
                composition = compositionResult.value,
                progress = { progressState.progress }
            )
        }
    }

    // Always enabled, so every back press on this screen goes through handleBackPress with the
    // sheet state and scope rather than the default navigation.
    BackHandler(enabled = true) {
        handleBackPress(bottomSheetScaffoldState, scope, onIntent)
    }
}

/**
 * The event is logged on each call, even if no dropdown anchor has been recorded yet and the popup
 * therefore stays closed.
 */
fun openToneMenu(state: MutableState<Boolean>) {
    EventLogger.sendEventLog("ai_chat_tone")
    setStateValue(state, true)
}

/**
 * The current destination is popped first, then the dialog is requested through the view model.
 */
fun openCustomSituationDialog(controller: NavHostController, viewModel: AiChatViewModel) {
    controller.popBackStack()
    viewModel.onIntent(AiChatIntent.ShowCustomSituationDialog)
}

fun setStateValue(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

fun getToggleState(state: MutableState<Boolean>): Boolean {
    return readBoolean(state)
}

fun openSortOrderSheet(controller: NavHostController) {
    controller.navigate(SortOrderBottomSheet)
}

fun getAnchorInfo(state: MutableState<AnchorInfo?>): AnchorInfo? {
    return state.value
}

/**
 * Storage is delegated to setAnchor; pair this with raising the matching flag to show a popup.
 */
fun setAnchorInfo(
    state: MutableState<AnchorInfo?>,
    info: AnchorInfo
) {
    setAnchor(state, info)
}
