// helpersHashCode belongs to ConstraintLayout's published internal API.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lib.wordbit.aichatbot.ui.components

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

// Content of the AI message ConstraintLayout together with the bookkeeping ConstraintLayout runs around it.
class AiMessageConstraintContent(
    private val hasShown: MutableState<Unit>,
    private val constraintScope: ConstraintLayoutScope,
    private val onLayoutChanged: () -> Unit,
    private val speechKey: String,
    private val hoverState: State<Boolean>,
    private val annotatedText: AnnotatedString,
    private val sentence: Sentence
) {
    /**
     * Runs every time the layout content composes. It marks hasShown and saves the helpers hash.
     * It then resets the scope and creates four references. Next it emits one Column for each
     * reference. Last, it calls onLayoutChanged if the helpers differ from what the scope held
     * before this pass.
     */
    @Composable
    operator fun invoke() {
        // This write happens on every pass, before any constraint work.
        hasShown.value = Unit

        // The hash is captured before reset() so the final check can compare this pass's helpers
        // against the ones that were in place before it. A value read after the reset would no
        // longer hold the earlier helpers.
        val helpersHashCode: Int = constraintScope.helpersHashCode
        constraintScope.reset()
        val scope: ConstraintLayoutScope = constraintScope
        // The destructured references come back in the order ttsImage, text, pronunciation,
        // translation. Each Column below binds to one of them.
        val (ttsImage, text, pronunciation, translation) = scope.createRefs()
        // A packed chain keeps the three text blocks stacked tightly together. Creating the chain
        // also feeds into helpersHashCode.
        scope.createVerticalChain(text, pronunciation, translation, chainStyle = ChainStyle.Packed)

        // The icon's top and bottom both link to the text block, so it is centred vertically on
        // the text. Bias 0 holds it against the parent's start edge.
        val ttsImageConstrain = with(scope) {
            Modifier.constrainAs(ttsImage) {
                top.linkTo(text.top)
                bottom.linkTo(text.bottom)
                start.linkTo(parent.start)
                horizontalBias = 0.0f
            }
        }
        Column(modifier = ttsImageConstrain) {
            // Collection follows the lifecycle, so updates arrive only while the owner is at least
            // STARTED.
            val ttsState by TTSManager.getStateFlow().collectAsStateWithLifecycle()
            // The value is true only when the playing key equals this message's speechKey. It is
            // keyed on both values, so a new speechKey rebuilds the comparison.
            val isPlaying by remember(ttsState, speechKey) { derivedStateOf { ttsState.playingKey == speechKey } }
            // The tint is applied while speech is playing or while hovered. Otherwise the drawable
            // keeps its own colours.
            AsyncImage(
                model = R.drawable.img_ai_chat_play_tts,
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp),
                colorFilter = if (!isPlaying && !hoverState.value) null else ColorFilter.tint(Color(0xFF00BFF5))
            )
        }

        // The text starts right after the icon. Its bottom joins the chain at the pronunciation
        // block's top.
        val textConstrain = with(scope) {
            Modifier.constrainAs(text) {
                start.linkTo(ttsImage.end)
                bottom.linkTo(pronunciation.top)
            }
        }.composed {
            // The derivedStateOf reads hoverState, so a hover change updates the alpha: 0.6 when
            // hovered and 1.0 otherwise.
            val contentAlpha by remember { derivedStateOf { if (hoverState.value) 0.6f else 1.0f } }
            alpha(contentAlpha)
        }
        Column(modifier = textConstrain) {
            // The style starts from the ambient text style and overrides only colour, size, weight
            // and line height.
            val styledText = LocalTextStyle.current.copy(
                color = Color(0xFF121619),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            )
            Text(
                text = annotatedText,
                style = styledText
            )
        }

        // This is the middle link of the chain, tied above to the text and below to the
        // translation.
        val pronunciationConstrain = with(scope) {
            Modifier.constrainAs(pronunciation) {
                top.linkTo(text.bottom)
                bottom.linkTo(translation.top)
                start.linkTo(ttsImage.end)
            }
        }.composed {
            val contentAlpha by remember { derivedStateOf { if (hoverState.value) 0.6f else 1.0f } }
            alpha(contentAlpha)
        }
        // The Column is emitted even when nothing inside is shown. This way the pronunciation
        // reference always has a composable bound to it.
        Column(modifier = pronunciationConstrain) {
            // The length test runs on the raw string, before the star characters are removed.
            if (sentence.isShowPronunciation && sentence.pronunciation.length > 0) {
                // Star removal is cached and is redone only when the raw pronunciation string
                // changes.
                val pronunciation = remember(sentence.pronunciation) {
                    sentence.pronunciation.replace("★", "")
                }
                Spacer(modifier = Modifier.height(8.dp))
                val styledPronunciation = LocalTextStyle.current.copy(
                    color = Color(0xFF7A8392),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.01).em,
                    lineHeight = 20.sp
                )
                Text(
                    text = pronunciation,
                    style = styledPronunciation
                )
            }
        }

        // This is the last link of the chain, so only its top and start are linked.
        val translationConstrain = with(scope) {
            Modifier.constrainAs(translation) {
                top.linkTo(pronunciation.bottom)
                start.linkTo(ttsImage.end)
            }
        }.composed {
            val contentAlpha by remember { derivedStateOf { if (hoverState.value) 0.6f else 1.0f } }
            alpha(contentAlpha)
        }
        // Like pronunciation, this Column is always emitted so the translation reference stays
        // bound.
        Column(modifier = translationConstrain) {
            // The text is recomputed on each composition. Emptiness is checked after stars are
            // removed, so a translation of "★" becomes "" and the block is hidden.
            val translationText = sentence.translation.replace("★", "")
            if (sentence.isShowTranslation && translationText.length > 0) {
                Spacer(modifier = Modifier.height(10.dp))
                val styledTranslation = LocalTextStyle.current.copy(
                    color = Color(0xFF121619),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    letterSpacing = (-0.01).em,
                    lineHeight = 20.sp
                )
                Text(
                    text = translationText,
                    style = styledTranslation
                )
            }
        }

        // Helpers created during this pass differ from the previous layout.
        if (constraintScope.helpersHashCode != helpersHashCode) {
            // SideEffect runs only after this composition is applied. As a result, onLayoutChanged
            // fires once the changed helpers are committed, and only when the hash moved.
            SideEffect(onLayoutChanged)
        }
    }
}
