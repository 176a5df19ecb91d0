/*
 * Two overloads of a composable draw text through a moving two-colour gradient, one for a plain
 * String and one for an AnnotatedString. Each drives a repeating 0-to-1 float from an infinite
 * transition, lays out the text with the normal Text composable, and then paints a gradient
 * rectangle over it that only shows inside the glyphs. The float is read inside the draw block, so
 * each frame moves the band across the text. All other text settings pass straight through to
 * Text.
 */
package lib.page.core.util

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

/**
 * The String version defaults onTextLayout to null and passes it on as given.
 */
@Composable
fun ShimmerText(
    text: String,
    modifier: Modifier = Modifier,
    color1: Color = Color(0xFF3C0044),
    color2: Color = Color(0xFF4433DC),
    durationMillis: Int = 2000,
    widthFactor: Float = 1.5f,
    /* 기존 Text 속성 */
    fontSize: TextUnit = TextUnit.Unspecified,
    autoSize: TextAutoSize? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
) {
    // Linear easing with restarting repeats makes the band move at constant speed and jump back to
    // the left edge after each durationMillis.
    val t = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue  = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing)),
        label = "shimmerOffset"
    )

    // Five stops are spread evenly, so color2 fills the middle three-quarters of the band and
    // color1 sits at both ends; outside the band the default clamp keeps the text color1.
    val gradient = listOf(color1, color2, color2, color2, color1)

    // Offscreen compositing puts the text in its own layer, so SrcIn tints only the glyph pixels
    // and not whatever is drawn behind the composable.
    Text(
        text = text,
        modifier = modifier
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                // The text must be drawn first, because SrcIn keeps the rectangle only where these
                // pixels already have alpha.
                drawContent()                      // 원래 글자 그리기
                val w = size.width
                // The band is widthFactor*w wide and travels from fully left of the text to fully
                // right of it; with widthFactor 1.5 and w 100, t=0 gives start -150 and end 0, and
                // t=1 gives start 250 and end 400.
                val offset = -widthFactor * w + (widthFactor * 2 + 1) * w * t.value
                drawRect(
                    brush = Brush.linearGradient(
                        colors = gradient,
                        start  = Offset(offset, 0f),
                        end    = Offset(offset + widthFactor * w, 0f)
                    ),
                    blendMode = BlendMode.SrcIn
                )
            },
        /* 아래는 원래 쓰던 매개변수 그대로 */
        autoSize      = autoSize,
        fontSize      = fontSize,
        fontWeight    = fontWeight,
        textAlign     = textAlign,
        overflow      = overflow,
        maxLines      = maxLines,
        onTextLayout  = onTextLayout,
        style         = style
    )
}

/**
 * The AnnotatedString version matches the String one except that onTextLayout defaults to an empty
 * lambda instead of null.
 */
@Composable
fun ShimmerText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color1: Color = Color(0xFF3C0044),
    color2: Color = Color(0xFF4433DC),
    durationMillis: Int = 2000,
    widthFactor: Float = 1.5f,
    /* ▼▼▼ 나머지 속성은 기존 Text 와 동일 ▼▼▼ */
    fontSize: TextUnit = TextUnit.Unspecified,
    autoSize: TextAutoSize? = null,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTextStyle.current,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Each call site gets its own transition, so separate ShimmerText instances do not share a
    // phase.
    val t = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 0f,
        targetValue  = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing)),
        label = "shimmerOffset"
    )

    val gradient = listOf(color1, color2, color2, color2, color1)

    Text(
        text = text,
        modifier = modifier
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
            .drawWithContent {
                drawContent()
                val w = size.width
                // Width comes from the measured draw size, so the band speed in pixels grows with
                // wider text while one sweep still takes durationMillis.
                val offset = -widthFactor * w + (widthFactor * 2 + 1) * w * t.value
                drawRect(
                    brush = Brush.linearGradient(
                        colors = gradient,
                        start  = Offset(offset, 0f),
                        end    = Offset(offset + widthFactor * w, 0f)
                    ),
                    blendMode = BlendMode.SrcIn
                )
            },
        autoSize      = autoSize,
        fontSize      = fontSize,
        fontWeight    = fontWeight,
        textAlign     = textAlign,
        overflow      = overflow,
        maxLines      = maxLines,
        onTextLayout  = onTextLayout,
        style         = style
    )
}
