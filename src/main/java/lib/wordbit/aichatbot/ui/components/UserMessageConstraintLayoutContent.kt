/*
 * Lays out one user chat message inside a ConstraintLayoutScope supplied by the caller: a TTS play
 * icon, the message text, an optional pronunciation line, an optional translation line and an info
 * badge. Five refs are created together and arranged in two packed chains, one vertical for the
 * text blocks and one horizontal for icon, message and badge. Visibility, text and badge kind
 * arrive as State parameters and are read during composition, so a change to any of them
 * recomposes the parts that read it. Taps on the badge report the badge kind and infoKey through
 * onInfoClick, and the history badge first sets dismissState to true.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import lib.wordbit.R
import lib.wordbit.aichatbot.data.ui.Sentence
import lib.wordbit.tts.TTSManager

// Content of the user message's ConstraintLayout; the enclosing ConstraintLayout
// resets the scope and triggers a side effect when its helpers change.
@Composable
internal fun UserMessageConstraintContent(
    scope: ConstraintLayoutScope,
    ttsKey: String,
    visibleState: State<Boolean>,
    chatTextState: State<AnnotatedString>,
    sentence: Sentence,
    onInfoClick: (InfoState, String, Alternate?, Unit?) -> Unit,
    infoKey: String,
    dismissState: MutableState<Boolean>,
    infoPairState: State<Pair<InfoState, Alternate?>>,
    isHistoryBordered: Boolean,
) {
    // The destructured names match the componentN order used in the chain calls below: component1
    // is the play icon, component2 the message, component3 the pronunciation panel, component4 the
    // translation and component5 the badge.
    val (ttsPlayClick, docUserMsg, docInfoPanel, docTranslation,
        docUserMsgHistory) =
        (scope.createRefs()).also {
            // Packs message, pronunciation panel and translation with no gaps between them, so
            // they stack as a single block.
            scope.createVerticalChain(
                it.component2(), it.component3(),
                it.component4(), chainStyle = ChainStyle.Packed
            )
            // Places the play icon, message and badge side by side as one packed group along the
            // horizontal axis.
            scope.createHorizontalChain(
                it.component1(), it.component2(), it.component5(),
                chainStyle = ChainStyle.Packed
            )
        }

    Column(
        modifier = with(scope) {
            // Linking both top and bottom to the message centres the icon vertically against the
            // message block, whatever the number of text lines.
            Modifier.constrainAs(ttsPlayClick) {
                top.linkTo(docUserMsg.top)
                bottom.linkTo(docUserMsg.bottom)
            }
        },
    ) {
        // Collected with lifecycle awareness, so the value only updates while the lifecycle is at
        // least started.
        val ttsState by TTSManager.playingFlow().collectAsStateWithLifecycle()
        // Keyed on ttsState and ttsKey so the comparison is rebuilt when either changes; isPlaying
        // is true only when the currently playing key equals this message's key.
        val isPlaying by remember(ttsState, ttsKey) {
            derivedStateOf { ttsState.playingKey == ttsKey }
        }
        AsyncImage(
            model = R.drawable.img_ai_chat_play_tts,
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            colorFilter = if (isPlaying ||
                visibleState.value
            ) {
                ColorFilter.tint(Color(0xFF00BFF5))
            } else {
                null
            },
        )
    }
    Column(
        modifier = with(scope) {
            // The message ends at the badge's start, which keeps the text from running underneath
            // the badge.
            Modifier.constrainAs(docUserMsg) {
                bottom.linkTo(docInfoPanel.top)
                end.linkTo(docUserMsgHistory.start)
            }
        }.composed { Modifier.alpha(if (visibleState.value) 1f else 0.5f) },
    ) {
        Text(
            text = chatTextState.value,
            style = LocalTextStyle.current.copy(
                color = Color(0xFF121619), fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            ),
        )
    }
    Column(
        modifier = with(scope) {
            Modifier.constrainAs(docInfoPanel) {
                top.linkTo(docUserMsg.bottom)
                bottom.linkTo(docTranslation.top)
                start.linkTo(ttsPlayClick.end)
                end.linkTo(docUserMsgHistory.start)
            }
        }.composed { Modifier.alpha(if (visibleState.value) 1f else 0.5f) },
    ) {
        // The spacer is emitted only together with the text, so a hidden pronunciation leaves no
        // 10dp gap. Emptiness is tested on the raw string before stars are removed.
        if (sentence.isShowPronunciation &&
            sentence.pronunciation.isNotEmpty()
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            // Every ★ character is removed from the text that is displayed; the sentence object
            // itself keeps them.
            val pronunciation2 =
                sentence.pronunciation.replace("★", "")
            Text(
                text = pronunciation2,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF7A8392), fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.01).em,
                    lineHeight = 20.sp
                ),
            )
        }
    }
    Column(
        modifier = with(scope) {
            Modifier.constrainAs(docTranslation) {
                top.linkTo(docInfoPanel.bottom)
                start.linkTo(ttsPlayClick.end)
                end.linkTo(docUserMsgHistory.start)
            }
        }.composed { Modifier.alpha(if (visibleState.value) 1f else 0.5f) },
    ) {
        // Stars are stripped before the emptiness check, so a translation made only of ★
        // characters shows nothing and adds no spacer.
        val cleanTranslation = sentence.translation.replace("★", "")
        if (sentence.isShowTranslation &&
            cleanTranslation.isNotEmpty()
        ) {
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = cleanTranslation,
                style = LocalTextStyle.current.copy(
                    color = Color(0xFF121619), fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.01).em,
                    lineHeight = 20.sp
                ),
            )
        }
    }
    Column(
        modifier = with(scope) {
            // Only the bottom is constrained, so the badge lines up with the message's last line;
            // the offset then moves it 6dp right and 4dp down after layout, without changing where
            // the other elements are placed.
            Modifier.constrainAs(docUserMsgHistory) {
                bottom.linkTo(docUserMsg.bottom)
            }
        }.offset(x = 6.dp, y = 4.dp),
        verticalArrangement = Arrangement.Bottom,
    ) {
        // A single remembered interaction source is shared by whichever badge branch is active;
        // clickable is given a null indication, so taps show no ripple.
        val mutableInteractionSource = remember { MutableInteractionSource() }
        // Only the first element of the pair picks the badge; the Alternate half is never read
        // here.
        when (infoPairState.value.first) {
            InfoState.Correction -> {
                // The border appears only when sentence.isShowInfo is true. Here clickable comes
                // after padding, so only the area inside the padding reacts to taps.
                AsyncImage(
                    model = R.drawable.ic_ai_chat_correction,
                    contentDescription = null,
                    modifier = Modifier
                        .then(
                            if (sentence.isShowInfo)
                                Modifier.border(
                                    1.dp,
                                    Color(0xFFEA2D2D),
                                    CircleShape
                                )
                            else Modifier
                        )
                        .background(Color.White, CircleShape)
                        .padding(start = 5.5.dp, top = 5.5.dp, end = 10.dp, bottom = 5.5.dp)
                        .clickable(mutableInteractionSource, null) {
                            // The callback receives the kind and infoKey, with null for the
                            // Alternate and Unit arguments; the Tip and History branches follow
                            // the same pattern.
                            onInfoClick.invoke(
                                InfoState.Correction,
                                (infoKey),
                                null,
                                null,
                            )
                        },
                )
            }

            // Here clickable comes before padding, so the whole white circle including its padding
            // accepts taps, unlike the Correction badge.
            InfoState.Tip -> {
                AsyncImage(
                    model = R.drawable.ic_ai_chat_tip,
                    contentDescription = null,
                    modifier = Modifier
                        .then(
                            if (sentence.isShowInfo)
                                Modifier.border(1.dp, Color(0xFF00BD7B), CircleShape)
                            else Modifier
                        )
                        .background(Color.White, CircleShape)
                        .clickable(mutableInteractionSource, null) {
                            onInfoClick.invoke(
                                InfoState.Tip,
                                (infoKey),
                                null,
                                null,
                            )
                        }
                        .padding(5.5.dp),
                )
            }

            InfoState.History -> {
                // The border follows isHistoryBordered, not sentence.isShowInfo. The size is
                // fixed at 26dp, so the padding shrinks the image inside that circle.
                val dynamicModifier =
                    Modifier
                        .size(26.dp)
                        .then(
                            if (isHistoryBordered)
                                Modifier.border(1.dp, Color(0xFF00BFF5), CircleShape)
                            else
                                Modifier
                        )
                        .background(Color.White, CircleShape)
                        .clickable(mutableInteractionSource, null) {
                            // dismissState is set before the callback runs, so the callback
                            // already sees it as true.
                            dismissState.value = true
                            onInfoClick.invoke(
                                InfoState.History,
                                (infoKey),
                                null,
                                null,
                            )
                        }
                        .padding(5.5.dp)
                AsyncImage(
                    model = R.drawable.ic_noti_interval,
                    contentDescription = null,
                    modifier = dynamicModifier
                )
            }

            // Nothing is drawn, but the empty column remains the last link of the horizontal
            // chain.
            InfoState.None -> {}
        }
    }
}
