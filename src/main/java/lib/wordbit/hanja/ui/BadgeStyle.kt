/*
 * Bundles the default look of a small badge: a tight, centered text style with no font padding and
 * a line height below its font size, plus a background color, a rounded shape, asymmetric top and
 * bottom padding and an alignment typed for text placeholders.
 */
package lib.wordbit.hanja.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt

@Immutable
data class BadgeStyle(
    val textStyle: TextStyle = TextStyle(
        color = Color("#6a717b".toColorInt()),
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = (-0.02).em,
        textAlign = TextAlign.Center,
        lineHeight = 9.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    ),
    val background: Color = Color("#F4F5F7".toColorInt()),
    val shape: androidx.compose.ui.graphics.Shape = RoundedCornerShape(5.dp),
    val horizontalPadding: Dp = 5.dp,
    val topPadding: Dp = 3.dp,
    val bottomPadding: Dp = 4.dp,
    val verticalAlign: androidx.compose.ui.text.PlaceholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
)
