/*
 * Builds part of an AI chat screen: a two-item tone picker, typing-indicator bubbles that loop a
 * Lottie dot animation, and a bottom-sheet scaffold that hosts the chat sheet above the main chat
 * content. Tone picks are logged and then sent upward as intents through onIntent.
 * BottomSheetLayout hands the same sheet state, coroutine scope, chat state and anchor/menu state
 * holders to both the sheet and the main content. Keyboard visibility is read once there and
 * drives both the sheet's close button and the content's blur. AiChatScreen only forwards its
 * arguments to AiChatMainScreen.
 */
package lib.wordbit.aichatbot.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import lib.wordbit.tts.TTSManager
import androidx.compose.runtime.derivedStateOf
import lib.wordbit.aichatbot.util.AnchorInfo
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.util.rememberKeyboardVisible

/**
 * Marker for "no text": callers check it with isNotEmpty, both for a missing analytics event and
 * for RightBubble's animation-only form.
 */
private const val TEXT_NONE = ""

@Composable
internal fun ToneSelectorContent(
    appState: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    context: Context,
    menuExpanded: MutableState<Boolean>
) {
    // The highlighted entry comes from the stored tone setting. The onSelect lambda is remembered
    // with onIntent and context as keys, so a new lambda is made only when one of them changes.
    DropdownMenu(
        selectedIndex = appState.chatApiSetting.tone,
        items = persistentListOf(
            stringResource(id = R.string.txt_ai_chat_tone_1),
            stringResource(id = R.string.txt_ai_chat_tone_2)
        ),
        onSelect = remember(onIntent, context) {
            { selected: Int -> onToneSelected(onIntent, context, menuExpanded, selected) }
        }
    )
}

/**
 * The value 1 logs the formal event and 2 logs the informal event; any other value logs nothing
 * but still sends the intent. For example, selecting 2 logs "ai_chat_tone_informal_click", sends
 * ChangeTone(2, getToneText(2, context)) and collapses the menu.
 */
internal fun onToneSelected(
    onIntent: (AiChatIntent) -> Unit,
    context: Context,
    menuExpanded: MutableState<Boolean>,
    it: Int,
) {
    val eventTitle = when (it) {
        1 -> "ai_chat_tone_formal_click"
        2 -> "ai_chat_tone_informal_click"
        else -> TEXT_NONE
    }
    // Unmapped values skip logging only; the intent below is sent in every case.
    if (eventTitle.isNotEmpty()) {
        EventLogger.sendEventLog(eventTitle)
    }
    // The intent carries both the numeric tone and its display text, resolved from context at
    // selection time.
    onIntent(
        AiChatIntent.ChangeTone(
            it,
            getToneText(it, context)
        )
    )
    // Close the tone menu once a tone has been picked
    setStateValue(value = false, state = menuExpanded)
}

/**
 * The click event is logged before the intent is dispatched, and the show event after it, so both
 * events are sent even though StartNewSituation is handled in between.
 */
internal fun onCustomSituationClick(onIntent: (AiChatIntent) -> Unit) {
    EventLogger.sendEventLog("ai_chat_custom_situation_click")
    onIntent(AiChatIntent.StartNewSituation)
    EventLogger.sendEventLog("ai_chat_custom_show")
}

/**
 * Bubble with a sharp top-start corner, a two-color gradient outline and a white fill, wrapping a
 * 40dp dot animation that loops forever.
 */
@Composable
internal fun LeftBubble() {
    val shape = RoundedCornerShape(
        topStart = 6.dp, topEnd = 16.dp, bottomStart = 16.dp, bottomEnd = 16.dp
    )
    // Padding is applied last, so the 10dp by 6dp inset sits inside both the border and the white
    // fill.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .border(
                width = 1.5.dp,
                brush = Brush.linearGradient(
                    listOf(
                        Color(0xffbfcdff),
                        Color(0xffbfecff)
                    )
                ),
                shape = shape
            )
            .background(color = Color.White, shape = shape)
            .padding(horizontal = 10.dp, vertical = 6.dp)
    ) {
        // The composition result is null until the raw resource has loaded, and the animation
        // stays blank until then.
        LottieAnimation(
            composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_chat_dot)).value,
            modifier = Modifier.size(40.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}

/**
 * Counterpart to LeftBubble, with the sharp corner at top-end, a solid light-blue fill and no
 * border. An empty text gives the animation-only form.
 */
@Composable
internal fun RightBubble(
    text: String = TEXT_NONE,
) {
    val shape = RoundedCornerShape(
        topStart = 16.dp, topEnd = 6.dp, bottomStart = 16.dp, bottomEnd = 16.dp
    )
    // Both branches share the same shape, fill and padding and differ only in whether a text label
    // comes before the animation.
    if (text.isNotEmpty()) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .background(color = Color(0xfff2f9ff), shape = shape)
                .padding(horizontal = 10.dp, vertical = 3.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight with fill = false lets a long label shrink so the 40dp animation keeps its
            // space. Text that does not fit is cut to one line with an ellipsis, and short text
            // takes only its natural width.
            Text(
                modifier = Modifier
                    .weight(1f, fill = false),
                text = text,
                color = Color.Black,
                overflow = TextOverflow.Ellipsis,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                maxLines = 1
            )
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_chat_dot)).value,
                modifier = Modifier.size(40.dp),
                iterations = LottieConstants.IterateForever
            )
        }
    } else {
        Box(
            modifier = Modifier
                .wrapContentSize()
                .background(color = Color(0xfff2f9ff), shape = shape)
                .padding(horizontal = 10.dp, vertical = 3.dp)
        ) {
            LottieAnimation(
                composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_chat_dot)).value,
                modifier = Modifier.size(40.dp),
                iterations = LottieConstants.IterateForever
            )
        }
    }
}

/**
 * peekHeight is in pixels and is turned into dp using animatedShimmerBrush as the density scope;
 * for example, 300f at density 2 gives 150.dp. The remaining parameters are passed under other
 * names: animatedShimmerBrush as subcomposeState, animatedHistoryBrush as screenWidth,
 * historyChatTranslate as maxListHeight, showMenu and showDropdown as the level and tone sheet
 * states, and menuAnchor and dropdownAnchor as the TTS and text-input rect states.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun BottomSheetLayout(
    sheetState: BottomSheetScaffoldState,
    peekHeight: Float,
    scope: CoroutineScope,
    context: Context,
    appState: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
    animatedShimmerBrush: SubcomposeMeasureScope,
    animatedHistoryBrush: Int,
    historyChatTranslate: Int,
    showMenu: MutableState<Boolean>,
    showDropdown: MutableState<Boolean>,
    menuAnchor: MutableState<AnchorInfo?>,
    dropdownAnchor: MutableState<AnchorInfo?>,
) {
    // This one keyboard state is shared by the sheet and the main content, so both react together.
    val keyboardVisible = rememberKeyboardVisible()
    // The sheet has transparent colors, no elevation, a rectangular shape and no drag handle, so
    // its content draws all of its own look. The close button is visible only while the keyboard
    // is hidden, through a derived state remembered once. Events from the sheet that are
    // AiChatIntent go to onIntent, String events are spoken through TTSManager, and anything else
    // is dropped.
    BottomSheetScaffold(
        modifier = Modifier
            .fillMaxSize(),
        scaffoldState = sheetState,
        sheetPeekHeight = with(animatedShimmerBrush) { peekHeight.toDp() },
        sheetShape = RectangleShape,
        sheetContainerColor = Color.Transparent,
        sheetContentColor = Color.Transparent,
        sheetTonalElevation = 0.dp,
        sheetShadowElevation = 0.dp,
        sheetDragHandle = null,
        containerColor = Color.White,
        sheetContent = {
            AiChatBottomSheetContent(
                sheetState = sheetState,
                closeButtonVisibleState = remember { derivedStateOf { !keyboardVisible.value } },
                scope = scope,
                context = context,
                chatState = appState,
                onEvent = {
                    when (it) {
                        is AiChatIntent -> onIntent(it)
                        is String -> TTSManager.instance.speak(arrayOf(it))
                    }
                }
            )
        },
        content = { paddingValues ->
            AiChatMainContent(
                state = appState,
                scaffoldState = sheetState,
                isBlurState = keyboardVisible,
                subcomposeState = animatedShimmerBrush,
                screenWidth = animatedHistoryBrush,
                maxListHeight = historyChatTranslate,
                onIntent = onIntent,
                coroutineScope = scope,
                showLevelSheetState = showMenu,
                showToneSelectionSheetState = showDropdown,
                ttsRectState = menuAnchor,
                textInputRectState = dropdownAnchor,
                innerPadding = paddingValues
            )
        }
    )
}

/**
 * Public entry point that passes modifier, state and onIntent unchanged to AiChatMainScreen.
 */
@Composable
fun AiChatScreen(
    modifier: Modifier = Modifier,
    state: AiChatState,
    onIntent: (AiChatIntent) -> Unit,
) {
    AiChatMainScreen(
        modifier = modifier,
        state = state,
        onIntent = onIntent
    )
}
