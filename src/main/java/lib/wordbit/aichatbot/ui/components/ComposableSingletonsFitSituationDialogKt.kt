/*
 * Holds composable lambdas that supply content for the fit-situation dialog. They include a
 * centered icon-and-label button face, confirm and cancel texts typed for Row-scoped slots, and
 * two plain labels, one white and one gray. None of them keeps state or takes input, so each one
 * only draws fixed content.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

import coil3.compose.AsyncImage

import lib.wordbit.R

object ComposableSingletonsFitSituationDialogKt {
    /**
     * The Row fills all the space its parent gives it and centers its children on both axes, so
     * the icon and label sit together in the middle.
     */
    val additionalButtonLambda: @Composable () -> Unit =
        {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Coil loads the drawable resource id as the image model, and the null content
                // description marks the icon as decorative because the label next to it carries
                // the meaning.
                AsyncImage(
                    model = R.drawable.ic_ai_chat_fit_situation_confirm,
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The line height equals the 20sp font size, which keeps the single line tight.
                // The -0.01em letter spacing works out to -0.2sp at this size.
                Text(
                    text = stringResource(R.string.txt_ai_chat_input_additional_btn),
                    style =
                        LocalTextStyle.current.copy(
                            color = Color.White,
                            fontSize = 20.sp,
                            lineHeight = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            letterSpacing = (-0.01).em,
                        ),
                )
            }
        }

    /**
     * The RowScope receiver lets this lambda fill slots that expect Row-scoped content, although
     * the body uses no RowScope member. Its blue matches the header icon tint in the study bottom
     * sheet.
     */
    val confirmButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.confirm),
                color = Color(0xFF4A90E2),
            )
        }

    /**
     * This has the same slot type as the confirm text, but it is drawn in gray instead of blue.
     */
    val cancelButtonLambda: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.cancel),
                color = Color.Gray,
            )
        }

    val selfInputLambda: @Composable () -> Unit =
        {
            // 직접 입력 버튼
            Text(
                text = stringResource(R.string.txt_ai_chat_self_input),
                color = Color.White,
            )
        }

    /**
     * It differs from the label above only in its string and its gray color.
     */
    val selfEditLambda: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.txt_ai_chat_self_edit),
                color = Color.Gray,
            )
        }
}
