/*
 * Renders one chat list entry in Compose, together with the message bubbles, info boxes and
 * recommendation chips it is built from. ChatMessageItem picks a layout from the CommonChat
 * subtype and composes UserMessage, AiMessage and RecommendationsSection with the shared onToggle
 * callback. Every toggle tap passes a chat id, a Toggleable and a SentenceSource upward, so
 * visibility flags live in the caller's Sentence objects and only come back here as parameters.
 * Pop-in and reveal state is kept per chat id in rememberSaveable, so each animation and the
 * history popup play at most once, even across recreation.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.PopupProperties
import androidx.constraintlayout.compose.ConstraintLayout
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R
import lib.wordbit.aichatbot.data.database.SituationType
import lib.wordbit.aichatbot.data.ui.CommonChat
import lib.wordbit.aichatbot.data.ui.Sentence
import lib.wordbit.aichatbot.data.ui.SentenceSource
import lib.wordbit.aichatbot.data.ui.Toggleable
import lib.wordbit.aichatbot.util.RotateTransformation
import lib.wordbit.aichatbot.util.parseTags
import lib.wordbit.tts.TTSManager

/**
 * Splits a sentence's info text into a kind and a body: star marks are removed and the text
 * trimmed, then the first matching InfoState tag decides the kind. Correction is tested first,
 * then History, then Tip; text matching none becomes None with the whole cleaned text. Example: if
 * Tip.tag were "[T]", " ★[T] say hi" becomes (Tip, " say hi"). The leading space remains because
 * the body is not trimmed again.
 */
internal fun buildRegexInfo(sentence: Sentence): Pair<InfoState, String> {
    // Stars are removed before the prefix test, so a tag preceded only by stars and spaces still
    // matches.
    val info = sentence.info.replace("★", "").trim()
    return when {
        // replace removes every occurrence of the tag, not only the leading one, so a tag repeated
        // inside the body is also dropped.
        info.startsWith(InfoState.Correction.tag) ->
            InfoState.Correction to info.replace(InfoState.Correction.tag, "")
        info.startsWith(InfoState.History.tag) ->
            InfoState.History to info.replace(InfoState.History.tag, "")
        info.startsWith(InfoState.Tip.tag) ->
            InfoState.Tip to info.replace(InfoState.Tip.tag, "")
        else -> InfoState.None to info
    }
}

/** ---- 사용자(User) 말풍선 ---- */
@Composable
fun UserMessage(
    chatId: String,
    userSentence: Sentence,
    onToggleUserTranslation: (String, Toggleable, SentenceSource, Boolean?) -> Unit,
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean = false,
    animationDelay: Long = 0L
) {
    // hasAnimated is saved per chatId, so a bubble that already popped in starts at full size
    // after recreation or when it scrolls back into view.
    var hasAnimated by rememberSaveable(chatId) { mutableStateOf(false) }
    // Example: the first display with shouldAnimate true starts at 0.8f. Any later display, or
    // shouldAnimate false, starts at 1f and no animation runs.
    val initialScale = if (shouldAnimate && !hasAnimated) 0.8f else 1f
    // The target scale is remembered per chatId, and the spring animates toward it. The log inside
    // runs only when this state is first created.
    val animState = remember(chatId) {
        CLog.e("UserMessage", "chatId=$chatId, shouldAnimate=$shouldAnimate, hasAnimated=$hasAnimated, initialScale=$initialScale")
        mutableStateOf(initialScale)
    }

    // animateFloatAsState starts at the first target (0.8f) and springs to 1f once the effect
    // changes the target. A damping ratio below 1 overshoots past 1f briefly before it settles.
    val animatedScale by animateFloatAsState(
        targetValue = animState.value,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "userMessageScaleAnimation"
    )

    val context = LocalContext.current

    // The effect restarts when chatId or shouldAnimate changes. It exits at once when no animation
    // is due, which leaves the target at its initial value.
    LaunchedEffect(chatId, shouldAnimate) {
        CLog.e("UserMessage", "LaunchedEffect - chatId=$chatId, shouldAnimate=$shouldAnimate, hasAnimated=$hasAnimated, animationDelay=$animationDelay")
        if (!shouldAnimate || hasAnimated) return@LaunchedEffect
        // animationDelay staggers the pop-in. ChatMessageItem passes 0 for the user bubble and 500
        // ms for the AI reply.
        delay(animationDelay)
        CLog.e("UserMessage", "Setting targetScale to 1f for chatId=$chatId")
        animState.value = 1f
        // Set only after the target changes, so a cancellation during the delay leaves the
        // animation pending for the next effect run.
        hasAnimated = true
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top,
    ) {
        // Scaling happens in the graphics layer, so the bubble grows visually while its measured
        // layout size stays fixed.
        Column(modifier = Modifier.graphicsLayer { scaleX = animatedScale; scaleY = animatedScale }) {
            // Display text is the original sentence with stars removed, parsed by parseTags into
            // an AnnotatedString. It is recomputed only when the sentence object changes.
            val sentenceText by remember(userSentence) {
                derivedStateOf { parseTags(userSentence.original.replace("★", "")) }
            }
            val infoPair by remember(sentenceText, userSentence) {
                derivedStateOf { buildRegexInfo(userSentence) }
            }
            // The TTS key combines chat id and source, e.g. "42-User", so user and AI speech for
            // the same chat get distinct keys.
            val userTtsKey = remember(chatId) { "${chatId}-${SentenceSource.User}" }
            // Shared by the bubble's clickable and its background, so a press dims the bubble
            // without a ripple.
            val src = remember { MutableInteractionSource() }
            val pressed = src.collectIsPressedAsState()
            // Records that the history popup has already been seen for this chat, and survives
            // recreation.
            var historyShown by rememberSaveable(chatId) { mutableStateOf(false) }
            // The popup shows only for History info while info display is on and it has not yet
            // been shown. Once historyShown turns true, it stays hidden for this chatId.
            val showHistoryPopup = remember(infoPair.first, userSentence.isShowInfo, historyShown) {
                infoPair.first == InfoState.History && userSentence.isShowInfo && !historyShown
            }

            // 히스토리 팝업은 3초 뒤(또는 취소 시) 다시 뜨지 않도록 기록
            LaunchedEffect(showHistoryPopup) {
                // While the popup is visible, the coroutine waits 3 s and marks it shown. That
                // flips showHistoryPopup to false, which restarts this effect with false and
                // cancels the running one.
                if (!showHistoryPopup) return@LaunchedEffect
                try {
                    delay(3000L)
                    historyShown = true
                    // Suspends until the key changes or the item leaves composition, so the
                    // finally block runs on either path.
                    awaitCancellation()
                } finally {
                    // Runs on cancellation too, so a popup whose item is removed or scrolled away
                    // before 3 s also counts as shown.
                    historyShown = true
                }
            }

            // The bubble is passed as the anchor, and the trailing content lambda is empty.
            // Dismissing switches Info off for the user sentence with an explicit false instead of
            // toggling.
            AnchorPopup(
                visible = showHistoryPopup,
                onDismissRequest = {
                    onToggleUserTranslation(chatId, Toggleable.Info, SentenceSource.User, false)
                },
                modifier = Modifier.fillMaxWidth(),
                alignment = AnchorHorizontalAlignment.Center,
                properties = PopupProperties(focusable = false, dismissOnBackPress = false),
                anchor = {
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // Tapping the bubble speaks its plain text (tags removed) under the user
                        // TTS key. BoxWithConstraints supplies maxWidth for the width cap.
                        BoxWithConstraints(
                            modifier = Modifier
                                .align(Alignment.End)
                                .clickable(interactionSource = src, indication = null) {
                                    TTSManager.speak(arrayOf(sentenceText.text), key = userTtsKey)
                                }
                        ) {
                            // The bubble may use at most 90% of the available width, e.g. 324 dp
                            // of 360 dp.
                            val maxW = maxWidth * 0.9f
                            ConstraintLayout(
                                modifier = Modifier
                                    .widthIn(max = maxW)
                                    .composed {
                                        // composed lets remember and derivedStateOf run inside the
                                        // modifier, so the background recomputes when the pressed
                                        // state flips. A press gives 70% opacity.
                                        val backgroundColor by remember {
                                            derivedStateOf {
                                                if (pressed.value) Color(0xFFD9F4FF).copy(alpha = 0.7f) else Color(0xFFD9F4FF)
                                            }
                                        }
                                        background(
                                            backgroundColor,
                                            RoundedCornerShape(
                                                topStart = 20.dp,
                                                topEnd = 20.dp,
                                                bottomEnd = 8.dp,
                                                bottomStart = 20.dp
                                            )
                                        )
                                    }
                                    .padding(start = 12.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                            ) {
                                Text(text = sentenceText)
                            }
                        }
                    }
                },
            ) { }

            // The info box below the bubble appears only while the caller keeps isShowInfo on.
            // History info is shown only through the popup above.
            if (userSentence.isShowInfo) {
                when (infoPair.first) {
                    // Correction and Tip share one box layout, and the kind only changes the
                    // accent color and the icon.
                    InfoState.Correction, InfoState.Tip -> {
                        BoxWithConstraints(modifier = Modifier.align(Alignment.End)) {
                            val maxW = maxWidth * 0.9f
                            // These derived values read infoPair through its state delegate, so
                            // they follow a change of info kind even though remember has no keys.
                            val borderColor by remember {
                                derivedStateOf {
                                    if (infoPair.first == InfoState.Correction) Color(0xFFFF6666) else Color(0xFFFFC300)
                                }
                            }
                            val backgroundColor by remember {
                                derivedStateOf {
                                    if (infoPair.first == InfoState.Correction) {
                                        Color(0xFFFF6666).copy(alpha = 0.1f)
                                    } else {
                                        Color(0xFFFFC300).copy(alpha = 0.1f)
                                    }
                                }
                            }
                            // Within this branch only the Correction and Tip arms can apply. The
                            // chosen drawable id is passed to AsyncImage as its model.
                            val icon by remember {
                                derivedStateOf<Any?> {
                                    when (infoPair.first) {
                                        InfoState.Correction -> R.drawable.ic_ai_chat_correction
                                        InfoState.History -> Color.Transparent
                                        InfoState.Tip -> R.drawable.ic_ai_chat_tip
                                        InfoState.None -> null
                                    }
                                }
                            }
                            val titleTextColor by remember {
                                derivedStateOf {
                                    if (infoPair.first == InfoState.Correction) Color(0xFFFF6666) else Color(0xFFFFC300)
                                }
                            }
                            val contentTextColor by remember {
                                derivedStateOf { Color(0xFF121619) }
                            }

                            // Border and background use the same shape, with the sharp corner at
                            // top end. The border is drawn before the background, so the fill
                            // appears on top of the border stroke.
                            Column(
                                modifier = Modifier
                                    .padding(top = 10.dp)
                                    .widthIn(max = maxW)
                                    .border(
                                        1.dp,
                                        borderColor,
                                        RoundedCornerShape(
                                            topStart = 20.dp,
                                            topEnd = 8.dp,
                                            bottomEnd = 20.dp,
                                            bottomStart = 20.dp
                                        )
                                    )
                                    .background(
                                        backgroundColor,
                                        RoundedCornerShape(
                                            topStart = 20.dp,
                                            topEnd = 8.dp,
                                            bottomEnd = 20.dp,
                                            bottomStart = 20.dp
                                        )
                                    )
                                    .padding(start = 14.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                            ) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // No content description is given, so the icon is treated as
                                    // decorative.
                                    AsyncImage(model = icon, contentDescription = null)
                                    Spacer(modifier = Modifier.width(10.dp))
                                    Text(
                                        text = stringResource(R.string.txt_ai_chat_fixed_title),
                                        style = LocalTextStyle.current.copy(
                                            color = titleTextColor,
                                            fontSize = 15.sp,
                                            fontWeight = FontWeight.Medium,
                                            lineHeight = 15.sp
                                        )
                                    )
                                }
                                Spacer(modifier = Modifier.height(10.dp))
                                // Shows the body from buildRegexInfo with the tag removed.
                                Text(
                                    text = infoPair.second,
                                    style = LocalTextStyle.current.copy(
                                        color = contentTextColor,
                                        fontSize = 15.sp,
                                        fontWeight = FontWeight.Normal,
                                        letterSpacing = (-0.01).em,
                                        lineHeight = 23.sp
                                    )
                                )
                            }
                        }
                    }

                    InfoState.History -> {}

                    InfoState.None -> {}
                }
            }

            // Translation toggle row, aligned to the end under the user bubble. Press feedback
            // comes from alpha instead of a ripple.
            Row(modifier = Modifier.align(Alignment.End)) {
                val translationSrc = remember { MutableInteractionSource() }
                val translationPressed by translationSrc.collectIsPressedAsState()
                Row(
                    modifier = Modifier
                        .padding(top = 11.dp)
                        .clickable(interactionSource = translationSrc, indication = null) {
                            // The event is chosen from the current state before toggling. If
                            // translation is shown, the tap hides it and logs the hide event.
                            if (userSentence.isShowTranslation) {
                                EventLogger.sendEventLog("ai_chat_translation_hide")
                            } else {
                                EventLogger.sendEventLog("ai_chat_translation_show")
                            }
                            // Passes null instead of a Boolean, unlike the popup dismissal, which
                            // passes false. The caller decides the new translation state.
                            onToggleUserTranslation(chatId, Toggleable.Translation, SentenceSource.User, null)
                        }
                        .alpha(if (translationPressed) 0.7f else 1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_ai_chat_translation),
                        contentDescription = "",
                    )

                    Spacer(modifier = Modifier.width(3.dp))

                    Column {
                        // The label is rebuilt only when isShowTranslation changes. It appends "
                        // ON" while the translation is visible and is otherwise just the base
                        // string.
                        val translationText = remember(userSentence.isShowTranslation) {
                            "${context.getString(R.string.txt_ai_chat_translation)}${if (userSentence.isShowTranslation) " ON" else ""}"
                        }
                        Text(
                            text = translationText,
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF8F96A1),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = (-0.01).em,
                                lineHeight = 15.sp
                            )
                        )
                    }
                }
            }
        }
    }
}

/** ---- AI 말풍선 ---- */
@Composable
fun AiMessage(
    chatId: String,
    aiSentence: Sentence,
    onToggleAiTranslation: (String, Toggleable, SentenceSource, Boolean?) -> Unit,
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean = false,
    animationDelay: Long = 0L
) {
    // Same once-per-chatId pop-in as UserMessage. The Situation layout calls this with default
    // arguments, so its AI bubble does not animate.
    var hasAnimated by rememberSaveable(chatId) { mutableStateOf(false) }
    val initialScale = if (shouldAnimate && !hasAnimated) 0.8f else 1f
    val animState = remember(chatId) {
        CLog.e("AiMessage", "chatId=$chatId, shouldAnimate=$shouldAnimate, hasAnimated=$hasAnimated, initialScale=$initialScale")
        mutableStateOf(initialScale)
    }

    val animatedScale by animateFloatAsState(
        targetValue = animState.value,
        animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
        label = "aiMessageScaleAnimation"
    )

    val context = LocalContext.current

    // Restarts on chatId or shouldAnimate. After animationDelay (500 ms from the Chat layout), the
    // target becomes 1f and the animation is recorded as done.
    LaunchedEffect(chatId, shouldAnimate) {
        CLog.e("AiMessage", "LaunchedEffect - chatId=$chatId, shouldAnimate=$shouldAnimate, hasAnimated=$hasAnimated, animationDelay=$animationDelay")
        if (!shouldAnimate || hasAnimated) return@LaunchedEffect
        delay(animationDelay)
        CLog.e("AiMessage", "Setting targetScale to 1f for chatId=$chatId")
        animState.value = 1f
        hasAnimated = true
    }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Layer scaling keeps the row's layout size fixed while the bubble grows in.
        Column(modifier = Modifier.graphicsLayer { scaleX = animatedScale; scaleY = animatedScale }) {
            // The AI TTS key differs from the user key for the same chat, e.g. "42-Ai".
            val aiTtsKey = remember(chatId) { "${chatId}-${SentenceSource.Ai}" }
            val src = remember { MutableInteractionSource() }
            // Stars are removed before tag parsing. The result is recomputed only when the
            // original text changes.
            val sentenceTagText = remember(aiSentence.original) { parseTags(aiSentence.original.replace("★", "")) }

            // Tapping the AI bubble logs a TTS event and then speaks the bubble's plain text.
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.End)
                    .clickable(interactionSource = src, indication = null) {
                        EventLogger.sendEventLog("ai_chat_tts_click")
                        TTSManager.speak(arrayOf(sentenceTagText.text), key = aiTtsKey)
                    }
            ) {
                // The pressed state is read inside the composed modifier below, so bubble fill and
                // border dim together.
                val pressed = src.collectIsPressedAsState()
                // Width cap is 90% of the available width. It is recomputed when maxWidth changes.
                val maxW by remember(maxWidth) { derivedStateOf { maxWidth * 0.9f } }

                val shape = RoundedCornerShape(
                    topStart = 8.dp,
                    topEnd = 20.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 20.dp
                )

                ConstraintLayout(
                    modifier = Modifier
                        .widthIn(max = maxW)
                        .composed {
                            // Fill is white, and drops to 60% opacity while pressed.
                            val backgroundColor = remember(pressed.value) {
                                if (pressed.value) Color.White.copy(alpha = 0.6f) else Color.White.copy()
                            }
                            // The gradient border is rebuilt on each press change, and both color
                            // stops take 60% opacity while pressed.
                            val borderBrush = remember(pressed.value) {
                                val startColor = Color(0xFFBFECFF)
                                val endColor = Color(0xFFBFCDFF)
                                Brush.linearGradient(
                                    listOf(
                                        if (pressed.value) startColor.copy(alpha = 0.6f) else startColor.copy(),
                                        if (pressed.value) endColor.copy(alpha = 0.6f) else endColor.copy()
                                    )
                                )
                            }
                            // Fill is drawn first, so the 1.5 dp gradient stroke sits on top of
                            // it.
                            background(backgroundColor, shape).border(1.5.dp, borderBrush, shape)
                        }
                        .padding(start = 12.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                ) {
                    Text(text = sentenceTagText)
                }
            }

            // Translation toggle for the AI sentence, with the same logging and null-toggle rules
            // as the user row but with source Ai.
            Row {
                val translationSrc = remember { MutableInteractionSource() }
                val translationPressed by translationSrc.collectIsPressedAsState()
                Row(
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .clickable(interactionSource = translationSrc, indication = null) {
                            // The event name reflects the action the tap performs: hide when
                            // translation is currently shown, otherwise show.
                            if (aiSentence.isShowTranslation) {
                                EventLogger.sendEventLog("ai_chat_translation_hide")
                            } else {
                                EventLogger.sendEventLog("ai_chat_translation_show")
                            }
                            onToggleAiTranslation(chatId, Toggleable.Translation, SentenceSource.Ai, null)
                        }
                        .alpha(if (translationPressed) 0.7f else 1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is loaded through AsyncImage at a fixed 15 dp size, whereas the
                    // user row draws it with Image at its intrinsic size.
                    AsyncImage(
                        model = R.drawable.ic_ai_chat_translation,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp)
                    )
                    Spacer(modifier = Modifier.width(3.dp))
                    Column(verticalArrangement = Arrangement.Center) {
                        // Appends " ON" while the translation is visible. includeFontPadding is
                        // turned off below so the short label lines up with the icon.
                        val translationText = remember(aiSentence.isShowTranslation) {
                            "${context.getString(R.string.txt_ai_chat_translation)}${
                                if (aiSentence.isShowTranslation) " ON" else ""
                            }"
                        }
                        Text(
                            text = translationText,
                            style = LocalTextStyle.current.copy(
                                color = Color(0xFF8F96A1),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Normal,
                                letterSpacing = (-0.01).em,
                                lineHeight = 15.sp,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                }
            }
        }
    }
}

/** ---- 추천 섹션 ---- */
@Composable
fun RecommendationsSection(
    chatId: String,
    isSituationType: Boolean,
    shouldShowHint: Boolean,
    hintRecommendation: String,
    onToggleHint: (String, Toggleable, SentenceSource, Boolean?) -> Unit,
    onClickUserHint: (String) -> Unit,
    onRequestScrollToLastItem: () -> Unit,
    textAlign: TextAlign = TextAlign.End,
    alpha: Float = 1f,
    horizontalAlignment: Alignment.Horizontal = Alignment.End,
) {
    // Set when the user opens the recommendations. Saved so that a pending scroll survives
    // recreation.
    val scrollRequested = rememberSaveable { mutableStateOf(false) }
    // Holds the latest scroll callback, so the effect calls the current lambda without listing it
    // as a key and restarting.
    val onScroll = rememberUpdatedState(onRequestScrollToLastItem)

    // 추천을 펼친 뒤 한 번만 마지막 아이템으로 스크롤
    LaunchedEffect(isSituationType, shouldShowHint, scrollRequested.value) {
        // The scroll runs only for non-situation chats, after the caller has actually switched the
        // hint list visible. A request made while the list stays hidden waits here.
        if (!isSituationType && shouldShowHint && scrollRequested.value) {
            onScroll.value()
            // Clearing the flag restarts the effect once with false, which does nothing, so each
            // opening scrolls once. For situation chats the flag stays set and no scroll happens
            // here.
            scrollRequested.value = false
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = horizontalAlignment
    ) {
        // Press state for the header row, which dims it to 70% while pressed.
        val recSrc = remember { MutableInteractionSource() }
        val recPressed by recSrc.collectIsPressedAsState()

        Row(
            modifier = Modifier
                .padding(bottom = 12.dp)
                .clickable(interactionSource = recSrc, indication = null) {
                    // The handler reads the current visibility to pick the log event and decide
                    // whether to request a scroll, then toggles Recommendations.
                    onToggleHintRecommendation(chatId, shouldShowHint, onToggleHint, scrollRequested)
                }
                .alpha(if (recPressed) 0.7f else 1f),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.txt_ai_chat_recommend_title),
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF8F96A1),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.01).em,
                    lineHeight = 14.sp
                )
            )
            Spacer(Modifier.width(4.dp))
            Column {
                // Angle is 180 when the list is open and 0 when closed. It is passed to
                // RotateTransformation for the arrow image request.
                val angle = remember(shouldShowHint) { if (shouldShowHint) 180f else 0f }
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.icon_text_arrow)
                        .transformations(RotateTransformation(angle))
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.width(8.dp).height(5.dp),
                    colorFilter = ColorFilter.tint(Color(0xFFA8AFBA)),
                )
            }
        }

        // The list exists only while the caller reports it open. Its BoxWithConstraints scope is
        // passed down so the list can size itself from maxWidth.
        if (shouldShowHint) {
            // The alpha applies to the whole list. Situation chats pass 0.7f and regular chats
            // pass 1f.
            BoxWithConstraints(modifier = Modifier.alpha(alpha)) {
                RecommendationList(
                    hintRecommendation = hintRecommendation,
                    isSituationType = isSituationType,
                    horizontalAlignment = horizontalAlignment,
                    textAlign = textAlign,
                    onClickHint = onClickUserHint,
                    topBox = this
                )
            }
        }
    }
}

/**
 * Turns the star-separated recommendation string into tappable chips, capped at 80% of the
 * enclosing box's width, e.g. 288 dp of 360 dp. Situation chats get an extra caption above the
 * chips. A tap reports the chip's position and plain text through onClickRecommendation.
 */
@Composable
internal fun RecommendationList(
    hintRecommendation: String,
    isSituationType: Boolean,
    horizontalAlignment: Alignment.Horizontal,
    textAlign: TextAlign,
    onClickHint: (String) -> Unit,
    topBox: BoxWithConstraintsScope
) {
    val maxW = topBox.maxWidth * 0.8f

    Column(
        modifier = Modifier.widthIn(max = maxW),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Splits on stars and drops empty pieces before trimming and tag parsing. Example:
        // "★Hello★Good night" gives ["", "Hello", "Good night"], and then two chips.
        val list = remember(hintRecommendation) {
            hintRecommendation.split("★")
                .filter { it.isNotEmpty() }
                .map { parseTags(it.trim()) }
        }

        // The caption is shown only for situation chats and is right-aligned across the list
        // width.
        if (isSituationType) {
            Text(
                text = stringResource(R.string.txt_ai_chat_hint_recommendation),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF6A8EC6),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.12).sp,
                textAlign = TextAlign.Right,
                lineHeight = 12.sp
            )
        }

        // Each chip is keyed by its AnnotatedString, so press state stays with the chip's content
        // when the list changes.
        list.forEachIndexed { i, annotated ->
            key(annotated) {
                val src = remember { MutableInteractionSource() }
                val pressed = src.collectIsPressedAsState()
                // Modifier order matters. Clip comes first so the gradient is rounded, and
                // clickable sits outside the padding so the whole chip is tappable. The background
                // and the final text alpha both drop to 0.7 while pressed.
                Text(
                    text = annotated,
                    modifier = Modifier
                        .align(horizontalAlignment)
                        .clip(
                            RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomEnd = 8.dp,
                                bottomStart = 20.dp
                            )
                        )
                        .background(
                            Brush.linearGradient(listOf(Color(0xFFD9F4FF), Color(0xFFEEDAFF))),
                            alpha = if (pressed.value) 0.7f else 1f
                        )
                        .clickable(interactionSource = src, indication = null) {
                            // The index is zero-based here. onClickRecommendation turns it into a
                            // one-based event name.
                            onClickRecommendation(i, onClickHint, annotated)
                        }
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                        .alpha(if (pressed.value) 0.7f else 1f),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF121619),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = textAlign,
                        lineHeight = 22.sp
                    )
                )
            }
        }
    }
}


/** ---- 리스트 아이템: 얇은 디스패처 ---- */
@Composable
fun ChatMessageItem(
    chat: CommonChat,
    isLastItem: Boolean,
    isFirstItem: Boolean = false,
    onToggle: (String, Toggleable, SentenceSource, Boolean?) -> Unit,
    onClickRecommend: (String) -> Unit,
    onRequestScrollToLastItem: () -> Unit,
    modifier: Modifier = Modifier,
    shouldAnimate: Boolean = false,
    isAiResponding: Boolean = false
) {
    // Logged on every recomposition of the item.
    CLog.e("ChatMessageItem", "chatId=${chat.id}, shouldAnimate=$shouldAnimate, isLastItem=$isLastItem")
    // Dispatches on the chat subtype. Chat shows a user and AI pair, Situation shows a scenario
    // header with an AI message, and Log shows a centered line.
    when (chat) {
        is CommonChat.Chat -> {
            // The caller's modifier applies only to the Chat and Situation layouts. The Log layout
            // uses a fresh Modifier.
            Column(modifier = modifier.padding(vertical = 8.dp)) {
                // The user bubble pops in at once, and the AI bubble below follows after 500 ms
                // when shouldAnimate is set.
                UserMessage(
                    chatId = chat.id,
                    userSentence = chat.userSentence,
                    onToggleUserTranslation = onToggle,
                    shouldAnimate = shouldAnimate,
                    animationDelay = 0L
                )

                Spacer(modifier = Modifier.height(8.dp))

                AiMessage(
                    chatId = chat.id,
                    aiSentence = chat.aiSentence,
                    onToggleAiTranslation = onToggle,
                    shouldAnimate = shouldAnimate,
                    animationDelay = 500L
                )

                // Records per chat id that the recommendations were revealed after an animation,
                // so they are not delayed again.
                val hasShown = rememberSaveable(chat.id) { mutableStateOf(false) }
                // Example: a new animated item that has not been revealed yet starts hidden. Any
                // other item starts visible.
                val startHidden = shouldAnimate && !hasShown.value
                // Not keyed by chat id, so the first value is computed once for this slot. After
                // that, only the effect below changes it.
                val showAfterDelayS = remember {
                    CLog.e(
                        "ChatMessageItem.Chat",
                        "chatId=${chat.id}, shouldAnimate=$shouldAnimate, hasShownRecommendations=${hasShown.value}, initial showAfterDelay=${!startHidden}"
                    )
                    mutableStateOf(!startHidden)
                }

                // Restarts when the AI responding state or the animation flag changes.
                LaunchedEffect(isAiResponding, shouldAnimate) {
                    CLog.e(
                        "ChatMessageItem.Chat",
                        "LaunchedEffect - chatId=${chat.id}, isAiResponding=$isAiResponding, shouldAnimate=$shouldAnimate, hasShownRecommendations=${hasShown.value}"
                    )
                    // For items that do not animate or were already revealed, recommendations
                    // simply follow the response state: hidden while the AI is responding, shown
                    // otherwise.
                    if (!shouldAnimate || hasShown.value) {
                        showAfterDelayS.value = !isAiResponding
                        CLog.e(
                            "ChatMessageItem.Chat",
                            "Scroll case - showAfterDelay=${showAfterDelayS.value} for chatId=${chat.id}"
                        )
                        return@LaunchedEffect
                    }
                    // An animated item that is still waiting on the AI stays hidden. The next
                    // isAiResponding change restarts this effect.
                    if (isAiResponding) {
                        showAfterDelayS.value = false
                        return@LaunchedEffect
                    }
                    // Once the response finishes, the section waits 500 ms before it appears,
                    // matching the AI bubble's delay. It is then marked as revealed.
                    delay(500L)
                    CLog.e("ChatMessageItem.Chat", "Setting showAfterDelay=true for chatId=${chat.id}")
                    showAfterDelayS.value = true
                    hasShown.value = true
                }

                // Recommendations appear only on the last list item and only after the reveal
                // logic allows it.
                if (isLastItem && showAfterDelayS.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    RecommendationsSection(
                        chatId = chat.id,
                        isSituationType = false,
                        shouldShowHint = chat.aiSentence.isShowRecommendations,
                        hintRecommendation = chat.original.recommend,
                        onToggleHint = onToggle,
                        onClickUserHint = onClickRecommend,
                        onRequestScrollToLastItem = onRequestScrollToLastItem,
                        textAlign = TextAlign.Start,
                        alpha = 1.0f,
                        horizontalAlignment = Alignment.End
                    )
                }
            }
        }

        is CommonChat.Situation -> {
            // Extra top padding separates a scenario header from the item above.
            Column(modifier = modifier.padding(top = 24.dp, bottom = 8.dp)) {
                // Only Preset scenarios add an image, and only when imageUrl is non-empty. The
                // image fills the width and keeps its aspect ratio. Normal scenarios go straight
                // to the title.
                when (chat.original.type) {
                    SituationType.Normal -> {}

                    SituationType.Preset -> {
                        if (chat.original.imageUrl.isNotEmpty()) {
                            AsyncImage(
                                model = "https://cdn.example/img/" + chat.original.imageUrl,
                                contentDescription = null,
                                modifier = Modifier
                                    .clip(RoundedCornerShape(10.dp))
                                    .fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                            Spacer(modifier = Modifier.height(20.dp))
                        }
                    }
                }

                Text(
                    text = chat.original.title,
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF8F96A1),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                        lineHeight = 14.sp
                    )
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Default arguments are used, so the scenario's AI message appears without the
                // pop-in animation.
                AiMessage(
                    chatId = chat.id,
                    aiSentence = chat.aiSentence,
                    onToggleAiTranslation = onToggle,
                )

                // Same reveal state as in the Chat branch, saved separately per chat id.
                val hasSituationShown = rememberSaveable(chat.id) { mutableStateOf(false) }
                val startHidden = shouldAnimate && !hasSituationShown.value
                val showSituationAfterDelayS = remember {
                    CLog.e(
                        "ChatMessageItem.Situation",
                        "chatId=${chat.id}, shouldAnimate=$shouldAnimate, hasShownRecommendations=${hasSituationShown.value}, initial showAfterDelay=${!startHidden}"
                    )
                    mutableStateOf(!startHidden)
                }

                // Same gating as the Chat branch: follow isAiResponding once revealed or when not
                // animating, otherwise wait for the response and then 500 ms.
                LaunchedEffect(isAiResponding, shouldAnimate) {
                    CLog.e(
                        "ChatMessageItem.Situation",
                        "LaunchedEffect - chatId=${chat.id}, isAiResponding=$isAiResponding, shouldAnimate=$shouldAnimate, hasShownRecommendations=${hasSituationShown.value}"
                    )
                    if (!shouldAnimate || hasSituationShown.value) {
                        showSituationAfterDelayS.value = !isAiResponding
                        CLog.e(
                            "ChatMessageItem.Situation",
                            "Scroll case - showAfterDelay=${showSituationAfterDelayS.value} for chatId=${chat.id}"
                        )
                        return@LaunchedEffect
                    }
                    if (isAiResponding) {
                        showSituationAfterDelayS.value = false
                        return@LaunchedEffect
                    }
                    delay(500L)
                    CLog.e("ChatMessageItem.Situation", "Setting showAfterDelay=true for chatId=${chat.id}")
                    showSituationAfterDelayS.value = true
                    hasSituationShown.value = true
                }

                // Marked as a situation chat, so the caption is shown, the scroll-on-open is
                // skipped and the list is drawn at 70% opacity.
                if (isLastItem && showSituationAfterDelayS.value) {
                    Spacer(modifier = Modifier.height(8.dp))
                    RecommendationsSection(
                        chatId = chat.id,
                        isSituationType = true,
                        shouldShowHint = chat.aiSentence.isShowRecommendations,
                        hintRecommendation = chat.original.recommend,
                        onToggleHint = onToggle,
                        onClickUserHint = onClickRecommend,
                        onRequestScrollToLastItem = onRequestScrollToLastItem,
                        textAlign = TextAlign.Start,
                        alpha = 0.7f,
                        horizontalAlignment = Alignment.End
                    )
                }
            }
        }

        is CommonChat.Log -> {
            // Log entries span the full width and are centered. The top gap is larger for the
            // first item, 16 dp instead of 10 dp.
            Column(modifier = Modifier.fillMaxWidth()) {
                Spacer(modifier = Modifier.height(if (isFirstItem) 16.dp else 10.dp))
                Text(
                    text = chat.original.log,
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTextStyle.current.copy(
                        color = Color(0xFF8F96A1),
                        fontSize = 14.sp,
                        letterSpacing = (-0.01).em,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp
                    )
                )
                // The bottom gap is added only when this log line is the last item and the AI is
                // not responding.
                if (isLastItem && isAiResponding.not()) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

/** ---- 클릭 핸들러 ---- */
internal fun onToggleHintRecommendation(
    chatId: String,
    visible: Boolean,
    toggle: (String, Toggleable, SentenceSource, Boolean?) -> Unit,
    scrollRequested: MutableState<Boolean>
) {
    // visible is the state before the tap. Open means the tap hides the list, so the hide event is
    // logged.
    if (visible) EventLogger.sendEventLog("ai_chat_hint_hide") else EventLogger.sendEventLog("ai_chat_hint_show")
    // A scroll is requested only when opening. RecommendationsSection performs it after the caller
    // switches the list visible.
    if (!visible) scrollRequested.value = true
    // Recommendations belong to the AI sentence, so the toggle always names SentenceSource.Ai,
    // with null leaving the new value to the caller.
    toggle(chatId, Toggleable.Recommendations, SentenceSource.Ai, null)
}

/**
 * Logs a chip tap with a one-based index and forwards the chip's plain text without tag styling.
 */
internal fun onClickRecommendation(
    idx: Int,
    onClickUserHint: (String) -> Unit,
    annotated: AnnotatedString
) {
    // Example: the first chip has idx 0 and logs "ai_chat_hint_1_click".
    EventLogger.sendEventLog("ai_chat_hint_${idx + 1}_click")
    onClickUserHint(annotated.text)
}
