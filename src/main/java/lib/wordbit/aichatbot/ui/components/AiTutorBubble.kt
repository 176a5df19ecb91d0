/*
 * Shows a tutor prompt banner: a rounded dark card with a gradient border, holding a robot image,
 * up to two lines of auto-sized text and a close icon in the top-right corner. Tapping the card,
 * tapping the close icon and a five-second timer all invoke the same onClick callback, so the
 * caller decides what that callback means. The timer starts when the banner enters composition and
 * is not restarted by recomposition.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import lib.wordbit.R

import kotlinx.coroutines.delay

@Composable
internal fun AiTutorBubble(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val text = stringResource(R.string.txt_ai_chat_tutor_bubble)
    val fullText = stringResource(R.string.txt_ai_chat_tutor_bubble_span)

    // Keyed on Unit, so the effect runs once each time the bubble enters composition. If the
    // bubble leaves composition before 5,000 ms, the coroutine is cancelled and onClick is not
    // called from here. The effect keeps the onClick from its first composition, so a different
    // lambda passed later is not the one it fires.
    LaunchedEffect(Unit) {
        delay(5_000)
        onClick()
    }

    // A remembered interaction source paired with indication = null below makes the whole card
    // clickable without a ripple or press highlight.
    val noRippleInteraction = remember { MutableInteractionSource() }

    // Padding comes before clickable, so the 24 dp side margins and the 14 dp bottom margin sit
    // outside the touch area.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 14.dp)
            .clickable(
                interactionSource = noRippleInteraction,
                indication = null,
                onClick = onClick,
            ),
        shape = RoundedCornerShape(20.dp),
        color = Color(0xFF1F1350),
        border = BorderStroke(
            width = 2.dp,
            brush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFF09B1FF),
                    Color(0xFFAE4AFF)
                )
            )
        )
    ) {
        Box {
            // The 24 dp end padding keeps the text clear of the 24 dp close button, which overlaps
            // this Row's top-right corner inside the Box.
            Row(
                modifier = Modifier
                    .padding(end = 24.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                AsyncImage(
                    model = R.drawable.img_help_robot,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 2.dp, top = 2.dp, bottom = 2.dp)
                        .size(width = 73.dp, height = 70.dp)
                )

                Spacer(Modifier.width(8.dp))

                // Text 구성
                val baseStyle = LocalTextStyle.current.copy(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = (-0.01).em, // -1%
                    lineHeight = 23.sp
                )

                // StepBased auto-size shrinks the font from at most 16 sp until the text fits its
                // bounds; anything still too long after that is cut off with an ellipsis.
                Text(
                    text = text,
                    modifier = Modifier.padding(vertical = 12.dp),
                    style = baseStyle,
                    maxLines = 2,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis,
                    autoSize = TextAutoSize.StepBased(
                        maxFontSize = 16.sp
                    ),
                )
            }

            // Aligned to the Box's top end, so it overlays the Row instead of taking space in it;
            // it calls the same onClick as the card.
            IconButton(
                onClick = onClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .padding(top = 10.dp, end = 10.dp)
            ) {
                // The content description comes from a string resource, so screen readers have a
                // label for this button, unlike the decorative robot image whose description is
                // null.
                Icon(
                    painter = painterResource(R.drawable.ic_close_white),
                    contentDescription = stringResource(R.string.txt_ai_chat_tutor_cancel),
                )
            }
        }
    }
}
