/*
 * Turns Android spanned text into a Compose AnnotatedString, and sets an ImageView's icon from the
 * theme. The converter keeps the plain text and walks each span once. Each span of a known kind
 * becomes a SpanStyle over the same range, so overlapping spans stack.
 */
package lib.wordbit.utils

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.ImageView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import lib.wordbit.ThemeManager

/**
 * The spans of a tagged text as Compose span styles: bold and italic, colour, underline and
 * strike-through, and relative (against fontSize) or absolute sizes. Other spans are dropped.
 */
fun Spanned.toAnnotatedString(fontSize: TextUnit): AnnotatedString {
    val text = this
    return AnnotatedString.Builder(text.toString()).apply {
        // Asking for Any::class.java returns every attached span, of any type, across the whole
        // text.
        for (span in text.getSpans(0, text.length, Any::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            // A plain StyleSpan gives null. A RelativeSizeSpan of 0.8 on a 20sp fontSize gives
            // 16sp. An AbsoluteSizeSpan in pixels gives null, since it is not converted to sp.
            val style = when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                    Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
                    Typeface.BOLD_ITALIC -> SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic)
                    else -> null
                }
                is ForegroundColorSpan -> SpanStyle(color = Color(span.foregroundColor))
                is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                is StrikethroughSpan -> SpanStyle(textDecoration = TextDecoration.LineThrough)
                is RelativeSizeSpan -> SpanStyle(fontSize = fontSize * span.sizeChange)
                is AbsoluteSizeSpan -> if (span.dip) SpanStyle(fontSize = span.size.sp) else null
                else -> null
            }
            // A span that is not attached has start -1, so it is skipped, and addStyle only gets
            // ranges that start at 0 or later.
            if (style != null && start in 0..end) addStyle(style, start, end)
        }
    }.toAnnotatedString()
}

/** The theme's TTS icon, on the AI screens. */
fun ImageView.applyTtsAiDrawable() {
    setImageResource(ThemeManager.getTtsIconRes())
}
