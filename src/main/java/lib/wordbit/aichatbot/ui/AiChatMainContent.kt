/*
 * Lays out the body of the chat screen inside a bottom-sheet scaffold: a faint bottom image, a
 * lazy chat list under an optional situation card, a scroll-to-bottom button and a dark scrim.
 * Several remembered states link the parts. Scroll-tracking coroutines write the card's expanded
 * flag and scroll distance, and the card writes its measured height, which the content-padding
 * producer and the card's animated offset then read. Adding a message or changing the AI
 * responding flag restarts an effect that scrolls the list again.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.ui

import androidx.compose.material3.Text
import lib.wordbit.aichatbot.util.AnchorInfo
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import lib.page.core.util.CLog
import lib.wordbit.R
import lib.wordbit.aichatbot.ui.components.SituationCard

// Scaffold content of the main chat screen: the chat list, the situation card,
// the scroll-to-bottom button and the scrim shown while the bottom sheet is expanded.
@Composable
internal fun AiChatMainContent(
    state: AiChatState,
    scaffoldState: BottomSheetScaffoldState,
    isBlurState: State<Boolean>,
    subcomposeState: SubcomposeMeasureScope,
    screenWidth: Int,
    maxListHeight: Int,
    onIntent: (AiChatIntent) -> Unit,
    coroutineScope: CoroutineScope,
    showLevelSheetState: MutableState<Boolean>,
    showToneSelectionSheetState: MutableState<Boolean>,
    ttsRectState: MutableState<AnchorInfo?>,
    textInputRectState: MutableState<AnchorInfo?>,
    innerPadding: PaddingValues,
) {
    // Start and end padding are resolved with the current layout direction, so right-to-left
    // layouts swap them correctly. The top padding is kept, but the bottom padding is forced to
    // zero, so the content reaches the bottom edge of the scaffold area instead of stopping at the
    // inner padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                PaddingValues(
                    start = innerPadding.calculateStartPadding(LocalLayoutDirection.current),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LocalLayoutDirection.current),
                    bottom = 0.dp
                )
            )
    ) {
        //화면하단에 이미지 표시
        val listState = rememberLazyListState()

        // Keyed on the history size and the AI responding flag, so a change from 3 to 4 messages,
        // or a change in the flag, cancels the running effect and launches a new one.
        LaunchedEffect(key1 = state.chatHistory.size, state.aiResponding) {
            scrollToLatestMessage(state, listState)
        }

        // Shown only while the blur state reads false. The image sits at the bottom, fills the
        // width and is drawn at half opacity.
        if (!readBoolean(isBlurState)) {
            AsyncImage(
                modifier = Modifier.Companion
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .alpha(0.5f),
                model = R.drawable.ic_ai_chat_history_blur,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )

        }

        // The list is placed before the situation card, so the card is drawn on top of the list.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize(),
        ) {

            // Starts as true, and remember keeps the value across recompositions. The scroll
            // tracker and the card's expand click both receive this state.
            val shouldShowSituationCard = remember { mutableStateOf(true) }
            val showSituationState = remember {
                derivedStateOf { readBoolean(shouldShowSituationCard) }
            }
            // Holds the card's measured height in pixels and stays 0 until onSizeChanged first
            // reports a size. The scroll tracker and the padding producer both read it.
            val topBarHeightPx = remember { mutableStateOf(0f) }
            // These two values are the last scroll position seen by the position tracker, which it
            // can compare with the next position.
            val previousIndex = remember { mutableStateOf(0) }
            val previousScrollOffset = remember { mutableStateOf(0) }
            val scrollDistance = remember { mutableStateOf(0f) }
            // Eases the card offset toward the current scroll distance over 150 ms. It is read
            // only inside graphicsLayer, so a change in the offset updates the draw layer without
            // recomposing the card.
            val topBarOffsetPx = animateFloatAsState(
                targetValue = readFloat(scrollDistance),
                animationSpec = tween(durationMillis = 150), label = "topBarOffset"
            )
            // Runs on every recomposition of this box, not only when the history changes.
            CLog.e("JDI_HH", "state.chatHistory : ${state.chatHistory.size}")

            // Keyed on listState, so the coroutine starts once for each list state and runs
            // alongside the position tracker below.
            LaunchedEffect(listState) {
                trackListScrolling(listState, shouldShowSituationCard)
            }

            LaunchedEffect(listState) {
                trackScrollPosition(
                    listState = listState,
                    previousScrollOffset = previousScrollOffset,
                    previousIndex = previousIndex,
                    scrollDistance = scrollDistance,
                    topBarHeightPx = topBarHeightPx,
                )
            }


            // Starts at zero padding and restarts its producer when the density, the screen width
            // or the situation changes. A change in the card height alone does not restart it
            // unless the producer itself reads that state.
            val contentPaddingValues by produceState(
                initialValue = PaddingValues.Zero,
                subcomposeState.density,
                screenWidth,
                state.situation
            ) {
                collectContentPaddingValues(
                    subcomposeState,
                    topBarHeightPx,
                    state,
                    maxListHeight
                )
            }

            // With reverseLayout off, item 0 sits at the top and the newest entries appear at the
            // bottom, pushed down by the produced content padding.
            LazyColumn(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                state = listState,
                contentPadding = contentPaddingValues,
                reverseLayout = false,
            ) {
                buildChatList(state, onIntent, coroutineScope, listState)
            }

            // Drawn only when a situation exists. Its size changes are written back to the height
            // state, and the translation is applied at draw time from the animated offset.
            state.situation?.let { situation ->
            SituationCard(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .onSizeChanged { updateMeasuredHeight(topBarHeightPx, it) }
                    .graphicsLayer { applyTranslationY(topBarOffsetPx, this) },
                expanded = readBoolean(showSituationState),
                situation = situation,
                setting = state.chatApiSetting,
                onRestartClick = { onSelectNewChatClick(onIntent) },
                onBackClick = { onCloseClick(onIntent) },
                onClearClick = { onSettingClick(onIntent) },
                onLevelClick = { onLevelClick(showLevelSheetState) },
                onToneClick = { openToneMenu(showToneSelectionSheetState) },
                onTitleAnchor = { info -> setAnchorInfo(ttsRectState, info) },
                onMenuAnchor = { info -> onAnchorChanged(textInputRectState, info) },
                onExpandClick = { showDialog(shouldShowSituationCard) },
                onEditClick = { requestEditSituation(onIntent) },
            )
            }
        }


        // The button column appears only when there is history. The button itself appears only
        // while the list can still scroll forward, meaning the last item is not fully in view.
        if (state.chatHistory.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 14.dp, bottom = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (listState.canScrollForward) {
                    IconButton(
                        onClick = {
                            launchScrollToBottom(coroutineScope, listState)
                        },
                    ) { Text("↓") }
                }
            }
        }

        // Reads the sheet's settled value, so the scrim appears once the sheet is fully expanded.
        // Because it is the last child, it covers every other part of the box.
        when (scaffoldState.bottomSheetState.currentValue) {
            SheetValue.Expanded ->
                Spacer(
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.5f))
                        .fillMaxSize()
                )

            SheetValue.Hidden,
            SheetValue.PartiallyExpanded -> {}
        }
    }
}
