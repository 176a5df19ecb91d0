/*
 * Renders one StudyHistory as a tappable white card with rounded corners. The card shows a
 * one-line title taken from its content, a one-line summary built from its meanings, and a grey
 * right arrow. Both texts are computed inside remember blocks keyed on the StudyHistory, so
 * recompositions reuse them until a different history is passed. Pressing the card shrinks it
 * instead of drawing a ripple, and releasing runs onClick, which does nothing by default.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import lib.wordbit.R
import lib.wordbit.aichatbot.data.ui.StudyHistory
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

@Composable
fun StudyCardItem(
    studyHistory: StudyHistory, onClick: (() -> Unit) = { }
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .composed {
                // Shrinks the card slightly while it is pressed
                val interactionSource = remember { MutableInteractionSource() }
                // isPressed is true only while a press interaction from the clickable below is in
                // progress, because both use this same interactionSource. Without sharing it, the
                // flag would never change.
                val isPressed by interactionSource.collectIsPressedAsState()
                // Animates between full size and 95 percent, so a card 300dp wide is drawn about
                // 285dp wide while held, then springs back on release.
                val scale by animateFloatAsState(if (isPressed) 0.95f else 1f)

                // The ripple is turned off with indication = null, so this scale is the only
                // visual press feedback. Scaling changes only how the card is drawn, not its
                // layout size, so neighbouring items do not move.
                this
                    .scale(scale)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    )
            },
        shape = RoundedCornerShape(14.dp),
        color = Color.White,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // weight(1f) gives the text column all the width left after the arrow and the trailing
            // spacer. Long text is therefore cut with an ellipsis instead of pushing the arrow off
            // the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, top = 14.dp, end = 12.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Keyed on studyHistory, so getTagsText runs again only when remember sees a
                // history that is not equal to the previous one.
                val tagsText =
                    remember(studyHistory) { derivedStateOf { TagsHandler.getTagsText(studyHistory.content) } }

                Text(
                    text = tagsText.value.toString(),
                    color = Color(0xFF30519B),
                    fontSize = 18.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_semibold)),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(4.dp))
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    val numText =
                        remember(studyHistory) {
                            derivedStateOf {
                                // The meanings are joined with newlines into one string, passed
                                // through getNumberingText1ine and then through getTagsText. An
                                // empty meaning list passes an empty string.
                                TagsHandler.getTagsText(UiUtil.getNumberingText1ine(studyHistory.meaning.joinToString("\n")))
                            }
                        }

                    Text(
                        text = numText.value.toString(),
                        color = Color(0xFF121619),
                        fontSize = 15.sp,
                        fontFamily = FontFamily(Font(R.font.roboto_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            Icon(
                painter = painterResource(R.drawable.ic_ai_chat_arrow_right),
                contentDescription = "오른쪽화살표",
                modifier = Modifier
                    .size(width = 7.dp, height = 12.dp),
                tint = Color(0xFFA8AFBA),
            )
            // Keeps a 14dp gap between the arrow and the card's right edge.
            Spacer(modifier = Modifier.size(14.dp))
        }
    }
}
