/*
 * Turns characters fed one at a time into styled text, converting the inline tags <b>, <bg:#color>
 * and <fg:#color> and their closing forms into bold, background and text-color spans. processChar
 * runs a state machine over State: plain characters go into textBuffer, while tag characters
 * advance the state and are collected in tagBuffer and colorBuffer. A tag that stops matching is
 * written back as literal text. Opening tags push a SpanInfo onto activeSpans (bold and background
 * together) or activeFgSpans, and closing tags pop the latest entry and set its span. finalize
 * closes whatever is still open and hands back a copy, and reset clears everything for a new
 * stream.
 */
package lib.wordbit.aichat.util

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import lib.page.core.util.CLog

class BgTagHandler {
    private var state: State = State.TEXT
    /**
     * Open bold and background tags in opening order; bold entries use the marker "#BOLD" in place
     * of a color, and close tags pop from the end, so </b> and </bg> both take whichever of the
     * two opened last.
     */
    private val activeSpans = mutableListOf<SpanInfo>()
    /**
     * Open text-color tags, kept on their own stack so </fg> never pops a bold or background
     * entry.
     */
    private val activeFgSpans = mutableListOf<SpanInfo>()

    private var enableLogging: Boolean = false

    private val colorBuffer = StringBuilder(7) // #RGB or #RRGGBB
    /**
     * processChar returns this same instance, so callers see it grow and see it emptied by
     * finalize and reset.
     */
    private val textBuffer = SpannableStringBuilder()
    private val tagBuffer = StringBuilder() // tag text read after '<'

    // 배경 색상 적용
    private fun applyBackgroundSpan(
        colorHex: String,
        startIndex: Int,
        endIndex: Int
    ) {
        // A color that fails to parse, such as the "#BOLD" marker popped by </bg>, is only logged
        // and no span is set.
        try {
            val color = Color.parseColor(toLongColorHex(colorHex))
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the close tag outside the span.
            textBuffer.setSpan(
                BackgroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            CLog.e(TAG, "색상 적용 오류: $colorHex")
        }
    }

    // Bold(b) 스타일 적용
    private fun applyBoldSpan(
        startIndex: Int,
        endIndex: Int
    ) {
        textBuffer.setSpan(
            StyleSpan(Typeface.BOLD),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * startIndex is textBuffer's length when the opening tag's '>' arrived, so the span starts at
     * the first character after the tag.
     */
    data class SpanInfo(val colorHex: String, val startIndex: Int)

    // Foreground(글자색) 적용
    private fun applyForegroundSpan(
        colorHex: String,
        startIndex: Int,
        endIndex: Int
    ) {
        try {
            val color = Color.parseColor(toLongColorHex(colorHex))
            textBuffer.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } catch (e: Exception) {
            CLog.e(TAG, "글자색 적용 오류: $colorHex")
        }
    }

    /**
     * Lengths count the '#': "#abc" and "#aabbcc" pass, "#abcd" (length 5) fails.
     */
    private fun isValidColorCode(code: String): Boolean {
        return code.startsWith("#") && (code.length == 4 || code.length == 7) &&
                code.substring(1).all { it.isHexChar() }
    }

    /**
     * Doubles each digit of a short code, e.g. "#a1f" becomes "#aa11ff"; other lengths pass
     * through unchanged.
     */
    private fun toLongColorHex(code: String): String =
        if (code.length == 4) "#" + code.substring(1).map { "$it$it" }.joinToString("") else code

    private fun resetTag() {
        // Writes '<' and the tag text read so far back as plain text when a tag turns out not to
        // match.
        textBuffer.append('<').append(tagBuffer)
        colorBuffer.clear()
        state = State.TEXT
    }

    // 열린 스팬을 닫은 뒤 버퍼를 비우고 반환
    fun finalize(): SpannableStringBuilder {
        // Spans still open run to the current end of the text.
        val currentLength = textBuffer.length
        for (span in activeSpans) {
            if (span.colorHex == "#BOLD") applyBoldSpan(span.startIndex, currentLength)
            else applyBackgroundSpan(span.colorHex, span.startIndex, currentLength)
        }
        for (span in activeFgSpans) {
            applyForegroundSpan(span.colorHex, span.startIndex, currentLength)
        }
        activeSpans.clear()
        activeFgSpans.clear()
        // Copies before clearing so the returned text outlives the clear and later processChar
        // calls.
        val result = SpannableStringBuilder(textBuffer)
        textBuffer.clear()
        return result
    }

    fun processChar(char: Char): SpannableStringBuilder {
        if (enableLogging) CLog.d(TAG, "char: $char, state: $state")
        // Appended before the transition, so on a mismatch tagBuffer already holds the breaking
        // character and resetTag writes it back too: "<bx" stays "<bx". A '<' that breaks a tag is
        // written as text and starts no new tag, so "<b<b>" comes out as that literal text.
        if (state != State.TEXT) tagBuffer.append(char)
        state = when (state) {
            State.TEXT -> {
                if (char == '<') State.OPEN_TAG.also { tagBuffer.clear() } else {
                    textBuffer.append(char)
                    State.TEXT
                }
            }

            State.OPEN_TAG -> when (char) {
                'b' -> State.BG_B
                '/' -> State.CLOSE_TAG
                'f' -> State.FG_F
                else -> {
                    // A character after '<' that begins no known tag is written out with the '<',
                    // e.g. "a<3" stays "a<3".
                    textBuffer
                        .append('<')
                        .append(char)
                    State.TEXT
                }
            }

            State.BG_B -> when (char) {
                'g' -> State.BG_G
                '>' -> {
                    activeSpans.add(SpanInfo("#BOLD", textBuffer.length))
                    State.TEXT
                }

                else -> resetTag().let { State.TEXT }
            }

            State.BG_G -> when (char) {
                ':' -> State.BG_COLON
                else -> resetTag().let { State.TEXT }
            }

            State.BG_COLON -> when (char) {
                '#' -> State.BG_HASH.also { colorBuffer.clear().append(char) }
                else -> resetTag().let { State.TEXT }
            }

            State.BG_HASH -> when {
                char.isHexChar() -> State.BG_COLOR.also { colorBuffer.append(char) }
                else -> resetTag().let { State.TEXT }
            }

            State.BG_COLOR -> when {
                char == '>' -> {
                    val colorCode = colorBuffer.toString()
                    // A code of the wrong length, e.g. "#12345", is dropped: the tag is consumed
                    // with neither a span nor literal text.
                    if (isValidColorCode(colorCode)) {
                        activeSpans.add(SpanInfo(colorCode, textBuffer.length))
                    }
                    colorBuffer.clear()
                    State.TEXT
                }

                // colorBuffer includes the '#', so at most six digits fit; a seventh digit ends
                // the match and the tag is written back as text.
                char.isHexChar() && colorBuffer.length < 7 -> colorBuffer.append(char)
                    .let { State.BG_COLOR }

                else -> resetTag().let { State.TEXT }
            }

            State.CLOSE_TAG -> when (char) {
                'b' -> State.CLOSE_BG_B
                'f' -> State.CLOSE_FG_F
                else -> resetTag().let { State.TEXT }
            }

            State.CLOSE_BG_B -> when (char) {
                'g' -> State.CLOSE_BG_G
                '>' -> {
                    // </b> pops the latest entry even when it is a background one, which then gets
                    // no span.
                    if (activeSpans.isNotEmpty()) {
                        val info = activeSpans.removeAt(activeSpans.size - 1)
                        if (info.colorHex == "#BOLD") {
                            applyBoldSpan(info.startIndex, textBuffer.length)
                        }
                    }
                    State.TEXT
                }

                else -> resetTag().let { State.TEXT }
            }

            State.CLOSE_BG_G -> when (char) {
                '>' -> {
                    if (activeSpans.isNotEmpty()) {
                        val (colorHex, startIndex) = activeSpans.removeAt(activeSpans.size - 1)
                        applyBackgroundSpan(colorHex, startIndex, textBuffer.length)
                    }
                    State.TEXT
                }

                // '>'가 나올 때까지 나머지 문자는 무시
                else -> State.CLOSE_BG_G
            }

            State.FG_F -> when (char) {
                'g' -> State.FG_G
                else -> resetTag().let { State.TEXT }
            }

            State.FG_G -> when (char) {
                ':' -> State.FG_COLON
                else -> resetTag().let { State.TEXT }
            }

            State.FG_COLON -> when (char) {
                '#' -> State.FG_HASH.also { colorBuffer.clear().append(char) }
                else -> resetTag().let { State.TEXT }
            }

            State.FG_HASH -> when {
                char.isHexChar() -> State.FG_COLOR.also { colorBuffer.append(char) }
                else -> resetTag().let { State.TEXT }
            }

            State.FG_COLOR -> when {
                char == '>' -> {
                    val colorCode = colorBuffer.toString()
                    if (isValidColorCode(colorCode)) {
                        activeFgSpans.add(SpanInfo(colorCode, textBuffer.length))
                    }
                    colorBuffer.clear()
                    State.TEXT
                }

                char.isHexChar() && colorBuffer.length < 7 -> colorBuffer.append(char)
                    .let { State.FG_COLOR }

                else -> resetTag().let { State.TEXT }
            }

            State.CLOSE_FG_F -> when (char) {
                'g' -> State.CLOSE_FG_G
                else -> resetTag().let { State.TEXT }
            }

            State.CLOSE_FG_G -> when (char) {
                '>' -> {
                    if (activeFgSpans.isNotEmpty()) {
                        val (colorHex, startIndex) = activeFgSpans.removeAt(activeFgSpans.size - 1)
                        applyForegroundSpan(colorHex, startIndex, textBuffer.length)
                    }
                    State.TEXT
                }

                // '>'가 나올 때까지 나머지 문자는 무시
                else -> State.CLOSE_FG_G
            }
        }
        CLog.d(TAG, "textBuffer: $textBuffer")
        return textBuffer
    }

    /**
     * Drops all text and open tags, including unclosed ones, without setting any spans.
     */
    fun reset() {
        textBuffer.clear()
        activeSpans.clear()
        activeFgSpans.clear()
        colorBuffer.clear()
        state = State.TEXT
    }

    fun setLogging(enable: Boolean) {
        enableLogging = enable
    }

    /**
     * ASCII hex digits only, in either case.
     */
    private fun Char.isHexChar() = this in '0'..'9' || this in 'A'..'F' || this in 'a'..'f'

    /**
     * Each state names the characters of a tag matched so far; TEXT means no tag is in progress.
     */
    enum class State {
        TEXT,
        OPEN_TAG,
        BG_B,
        BG_G,
        BG_COLON,
        BG_HASH,
        BG_COLOR,
        CLOSE_TAG,
        CLOSE_BG_B,
        CLOSE_BG_G,
        FG_F,
        FG_G,
        FG_COLON,
        FG_HASH,
        FG_COLOR,
        CLOSE_FG_F,
        CLOSE_FG_G
    }

    companion object {
        private const val TAG = "BgTagHandler"
    }
}
