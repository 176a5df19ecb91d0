/*
 * Holds one composable lambda that draws a card showing a localized title string. The card is
 * white 16sp text on a dark background with 12dp rounded corners and a soft drop shadow, with
 * padding inside.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.em

import lib.wordbit.R

object ComposableSingletonsChatMessageItemKt {
    /**
     * Modifier order matters here: background and shadow come before padding, so the rounded fill
     * and shadow cover the whole padded box, not just the text. The -0.01em letter spacing scales
     * with font size; at 16sp it tightens each letter by 0.16sp.
     */
    val learnedTitleLambda: @Composable () -> Unit =
        {
            // 학습 완료 카드
            Text(
                text = stringResource(R.string.txt_ai_chat_history_learned_title),
                modifier =
                    Modifier
                        .background(
                            color = Color(0xFF0D1C3C),
                            shape = RoundedCornerShape(12.dp),
                        ).dropShadow(RoundedCornerShape(12.dp)) {
                            // Inside the shadow block, dp values are turned into pixels with the
                            // current density. A 30dp blur radius with zero spread softens the
                            // edge without enlarging the shape.
                            radius = 30.dp.toPx()
                            spread = 0.dp.toPx()
                            // The offset moves the shadow 2dp down and not at all sideways.
                            offset = Offset(0.dp.toPx(), 2.dp.toPx())
                            // The shadow color is taken at 14% alpha, and alpha = 1f applies no
                            // further fading on top of it.
                            color = Color(0xFF010115).copy(alpha = 0.14f)
                            alpha = 1f
                        }.padding(
                            horizontal = 20.dp,
                            vertical = 14.dp,
                        ),
                style =
                    LocalTextStyle.current.copy(
                        color = Color.White,
                        fontSize = 16.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = (-0.01).em,
                    ),
            )
        }
}
