// Reaches ConstraintLayout's internal API, as its sibling AiMessageConstraintContent does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import kotlinx.coroutines.channels.Channel
import lib.wordbit.R
import lib.wordbit.aichatbot.data.ui.Sentence
import lib.wordbit.tts.TTSManager

/**
 * Composable content of a constraint layout: each call rebuilds refs and links in the shared
 * constraintScope, emits the play icon and three stacked text columns, then publishes the scope.
 * The measure policy reads contentTracker, and other code consumes startConstraints,
 * endConstraints and channel, so one instance ties composition, measurement and the hand-off of
 * constraints together.
 */
class AiMessageConstraintLayoutContent(
    private val messageId: String,
    private val sentence: Sentence,
    private val annotatedText: AnnotatedString,
    private val hoverState: State<Boolean>,
    private val channel: Channel<ConstraintLayoutScope>,
    private val startConstraints: MutableState<ConstraintLayoutScope?>,
    private val endConstraints: MutableState<ConstraintLayoutScope?>,
    private val contentTracker: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val compositionSourceRef: Ref<CompositionSource>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The measure policy reads this same state, so writing it on every composition ties this
        // content to measurement and lets a recomposition here lead to a new measure pass.
        contentTracker.value = Unit
        // Identity check: the source is set to Content only while it is still Unknown, so a value
        // that other code has already set is left alone.
        if (compositionSourceRef.value === CompositionSource.Unknown) {
            compositionSourceRef.value = CompositionSource.Content
        }

        // Clearing the scope first makes each pass rebuild its refs and links from scratch, so
        // refs and links from earlier compositions are not carried into this one.
        constraintScope.reset()
        // Destructuring takes the first four refs, in the order icon, title, pronunciation,
        // translation, which every constrainAs below relies on.
        val (playTtsButtonRef, wordTitleTextRef, pronunciationTextRef, translationTextRef) = constraintScope.createRefs()

        // Packed style keeps the three text columns together as one block, centered between their
        // outer links (parent top and parent bottom), instead of spreading them apart.
        constraintScope.createVerticalChain(
            wordTitleTextRef,
            pronunciationTextRef,
            translationTextRef,
            chainStyle = ChainStyle.Packed,
        )

        Column(
            modifier = with(constraintScope) {
                // The icon sits between the parent's start and the title's start, with its top
                // 13dp below the title's top and its bottom on the title's bottom, so it lines up
                // with the title rather than with the whole block.
                Modifier.constrainAs(
                    ref = playTtsButtonRef,
                    constrainBlock = {
                        top.linkTo(wordTitleTextRef.top, margin = 13.dp)
                        end.linkTo(wordTitleTextRef.start)
                        start.linkTo(parent.start)
                        bottom.linkTo(wordTitleTextRef.bottom)
                    }
                )
            },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Lifecycle-aware collection of the shared TTS state; it only updates while the
            // lifecycle is at least started.
            val ttsState by TTSManager.stateFlow.collectAsStateWithLifecycle()

            // Keyed on ttsState and messageId, the derived value is rebuilt on each change. It is
            // true only when TTS is playing and its playingKey equals this messageId, so while
            // another message plays it is false.
            val isPlaying by remember(ttsState, messageId) {
                derivedStateOf {
                    val ttsState = ttsState

                    if (ttsState.isPlaying) {

                        if (ttsState.playingKey == messageId) {
                            true
                        } else {
                            false
                        }

                    } else {
                        false
                    }
                }
            }



            // The play icon has no content description. Its tint turns on while this message plays
            // or hoverState is true, and a null filter leaves the drawable in its own colors.
            AsyncImage(
                modifier = Modifier
                    .padding(end = 8.dp),
                model = R.drawable.img_ai_chat_play_tts,
                contentDescription = null,
                colorFilter = if (isPlaying || hoverState.value) {
                    ColorFilter.tint(color = Color(0xFF00BFF5))
                } else {
                    null
                }
            )

        }

        Column(
            modifier = with(constraintScope) {
                // The title starts at the parent's top and right after the icon, and bias 0 makes
                // it lean to its start edge. Its bottom link to the pronunciation column forms one
                // link of the chain.
                Modifier.constrainAs(
                    ref = wordTitleTextRef,
                    constrainBlock = {
                        top.linkTo(parent.top)
                        start.linkTo(playTtsButtonRef.end)
                        bottom.linkTo(pronunciationTextRef.top)
                        horizontalBias = 0f
                    }
                )
            }
                .composed {
                    val hoverState = hoverState
                    // composed gives each element its own animation state. When hoverState is true
                    // the title fades to 0.7 and the two lower columns fade to 0.4, each over a
                    // default tween.
                    val alpha: Float by animateFloatAsState(
                        targetValue = if (hoverState.value) {
                            0.7f
                        } else {
                            1f
                        },
                        animationSpec = tween()
                    )
                    this.alpha(alpha = alpha)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = annotatedText,
                style = LocalTextStyle.current.copy(
                    lineHeight = 22.sp,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF121619),
                ),
            )
        }

        Column(
            modifier = with(constraintScope) {
                Modifier.constrainAs(
                    ref = pronunciationTextRef,
                    constrainBlock = {
                        top.linkTo(wordTitleTextRef.bottom)
                        start.linkTo(playTtsButtonRef.end)
                        bottom.linkTo(translationTextRef.top)
                        horizontalBias = 0f
                    }
                )
            }
                .composed {
                    val hoverState = hoverState
                    val alpha: Float by animateFloatAsState(
                        targetValue = if (hoverState.value) {
                            0.4f
                        } else {
                            1f
                        },
                        animationSpec = tween()
                    )
                    this.alpha(alpha = alpha)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The column is placed even when this is false, so the chain keeps all three links and
            // the column's height simply drops to zero.
            if (sentence.isShowPronunciation && sentence.pronunciation.isNotEmpty()) {

                // The value is remembered by the raw text, so stars are stripped again only when
                // the pronunciation changes. The emptiness check above looks at the text before
                // stripping.
                val pronunciation = remember(sentence.pronunciation) {
                    sentence.pronunciation.replace("★", "")
                }

                // The 8dp gap belongs to the pronunciation column, so it disappears together with
                // the text.
                Spacer(
                    modifier = Modifier
                        .height(8.dp)
                )
                Text(
                    text = pronunciation,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 20.sp,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                        color = Color(0xFF7A8392),
                    ),
                )
            }
        }

        Column(
            modifier = with(constraintScope) {
                Modifier.constrainAs(
                    ref = translationTextRef,
                    constrainBlock = {
                        top.linkTo(pronunciationTextRef.bottom)
                        start.linkTo(playTtsButtonRef.end)
                        bottom.linkTo(parent.bottom)
                        horizontalBias = 0f
                    }
                )
            }
                .composed {
                    val hoverState = hoverState
                    val alpha: Float by animateFloatAsState(
                        targetValue = if (hoverState.value) {
                            0.4f
                        } else {
                            1f
                        },
                        animationSpec = tween()
                    )
                    this.alpha(alpha = alpha)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // This is computed on every composition. Stars are removed before the emptiness test,
            // so a translation of only stars, for example "★★", becomes empty and shows neither
            // the spacer nor the text.
            val translation = sentence.translation.replace("★", "")

            if (sentence.isShowTranslation && translation.isNotEmpty()) {
                Spacer(
                    modifier = Modifier
                        .height(10.dp)
                )
                Text(
                    text = translation,
                    style = LocalTextStyle.current.copy(
                        lineHeight = 20.sp,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                        color = Color(0xFF121619),
                    ),
                )
            }
        }

        SideEffect {
            // The first pass fixes both ends; later passes are handed on to animate the change
            if (startConstraints.value == null || endConstraints.value == null) {
                startConstraints.value = constraintScope
                endConstraints.value = constraintScope
            } else {
                // trySend never suspends inside SideEffect. Its result is ignored, so a scope that
                // the channel cannot take is dropped.
                channel.trySend(constraintScope)
            }
        }
    }
}
