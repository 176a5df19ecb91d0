/*
 * Turns text with <fg:#RRGGBB>…</fg> tags into an AnnotatedString. Text between matches is copied
 * plain, and each tag's inner text gets a span with that color.
 */
package lib.wordbit.aichatbot.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

import java.util.regex.Pattern

fun parseTags(input: String): AnnotatedString {
    // The lazy (.*?) ends each span at the nearest </fg>. The dot does not cross newlines, so
    // tagged content spanning lines is left as raw text.
    val fgPattern = Pattern.compile("<fg:#([0-9A-Fa-f]{6})>(.*?)</fg>")
    val matcher = fgPattern.matcher(input)
    var lastEnd = 0
    val builder = AnnotatedString.Builder()
    while (matcher.find()) {
        val hexColor = matcher.group(1)
        val content = matcher.group(2)
        val start = matcher.start()
        val end = matcher.end()
        if (start > lastEnd) {
            builder.append(input.substring(lastEnd, start))
        }
        val packed = builder.pushStyle(
            style = SpanStyle(
                color = Color(
                    android.graphics.Color.parseColor("#$hexColor")
                )
            )
        )
        try {
            if (content != null) {
                builder.append(content)
            }
        } finally {
            // Pops the style even if append throws, which keeps the builder's style stack
            // balanced.
            builder.pop(packed)
        }
        lastEnd = end
    }
    if (lastEnd < input.length) {
        builder.append(input.substring(lastEnd))
    }

    return builder.toAnnotatedString()
}
