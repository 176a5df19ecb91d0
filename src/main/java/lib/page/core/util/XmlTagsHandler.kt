/*
 * Turns a string with small inline tags into a SpannableStringBuilder of styled text, and also
 * offers helpers that strip brackets or tags from plain strings. applyTags stores its options in
 * the object's fields, removes <ns> markers, and calls applyTagsInternal, which loads the text
 * into the shared mBuilder and runs one pass per tag kind in a fixed order. Each pass handles the
 * first opening/closing pair it finds. It sets a span over the whole tagged range, deletes the tag
 * characters, and re-syncs mWorkingString from the builder. All state lives in one object and one
 * builder, so calls must not overlap, and each result is the same builder instance that the next
 * applyTags or applyMenuTags call clears.
 */
package lib.page.core.util

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.annotation.ColorInt

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.jvm.JvmStatic

import lib.page.core.util.spannable.ExactTextHeightBgSpan

/**
 * A singleton: every field below is shared by all callers. applyTags overwrites the option fields
 * on each call, and resetData clears mBuilder, so a returned builder stays valid only until the
 * next call.
 */
object XmlTagsHandler {
    /**
     * Non-greedy, so "a[1]b[2]" yields the two matches "[1]" and "[2]" rather than one match from
     * the first "[" to the last "]". Because "." does not cross line breaks here, a bracket pair
     * split across lines is never matched.
     */
    private val PATTERN_BRACKET: Pattern = Pattern.compile("\\[(.*?)\\]")
    private val VOID = ""
    /**
     * Matches from a "<" up to the first following "</" and then to the next ">". It therefore
     * covers an opening tag, its content and its closing tag.
     */
    private val PATTERN_TAG_CONTENTS: Pattern = Pattern.compile("\\<(.*?)\\<\\/(.*?)\\>")

    /**
     * Output of applyTags and applyMenuTags. The setUnSpace functions reassign it to the result of
     * replace, which is this same builder.
     */
    private var mBuilder =
        SpannableStringBuilder()
    private var mRawString: String = ""
    /**
     * Mirror of mBuilder's text. Every tag step re-reads it from the builder, so an index found by
     * indexOf here is also a valid index into mBuilder.
     */
    private var mWorkingString: String = ""

    @ColorInt
    private var mFgColor: Int = 0

    @ColorInt
    private var mBgColor: Int = 0
    private var mIsBold: Boolean = false
    private var mIsRightQuiz: Boolean = false
    private var mODrawable: Drawable? = null
    private var mXDrawable: Drawable? = null
    private var mHeight: Float = 0.toFloat()
    private var mIsDarkMode : Boolean = false

    // 괄호 안에 있는 것 통으로 삭제
    @JvmStatic
    fun deleteBracket(text: String): String {
        // Example: "a[1]b[2]c" becomes "ac". With nesting, "[a[b]]" loses "[a[b]" and leaves "]".
        var string = text
        val pattern: Pattern = PATTERN_BRACKET
        var matcher: Matcher = pattern.matcher(string)
        // After each removal the matcher is rebuilt on the shortened string, because match offsets
        // from the old string no longer line up.
        while (matcher.find()) {
            val group: String = string.substring(matcher.start(), matcher .end())
            println("Remove : $group")
            // replace removes every occurrence of the matched text at once, so a repeated "[x]"
            // goes away in one pass.
            string = string.replace(group, VOID, false)
            matcher = pattern.matcher(string)
        }
        return string
    }

    /**
     * Same loop as deleteBracket with PATTERN_TAG_CONTENTS, so the content is removed along with
     * the tags. Example: "a<b>x</b>c" becomes "ac".
     */
    fun deleteTagContents(text: String): String {
        var      string = text
        val pattern: Pattern = PATTERN_TAG_CONTENTS
        var matcher: Matcher = pattern.matcher(string)
        while (matcher.find()) {
            val group: String = string.substring(matcher.start(), matcher .end())
            println("Remove : $group")
            string = string.replace(group, VOID, false)
            matcher = pattern.matcher(string)
        }
        return string
    }

    private fun removeDbgTags(input: String): String {
        // Drops only the dark-background tag markers and keeps the text between them. Example:
        // "<dbg:#112233>hi</dbg>" becomes "hi".
        return input.replace(Regex("<dbg:[^>]+>|</dbg>"), VOID)
    }

    // This function performs the replacing of <dfg:..> </dfg> tags.
    private fun removeDfgTags (input: String): String {
    return input.replace(Regex("<dfg:[^>]+>|</dfg>"), VOID)
    }

    @JvmStatic
    fun removeAllTags(src: String): String {
        // 태그 제외한 순수 스트링 리턴
        val regex = "(<[^>]+>)"
        // Any "<...>" run is removed and the text between tags is kept. Example: "<b>hi</b>
        // <fg:#ff0000>x</fg>" becomes "hi x".
        val regexReplaceAllTag = Regex(regex)
        return src.replace(regexReplaceAllTag, "")
    }


    private fun hasKeyFgThemeColor(targetString: String): Boolean {
        // True when "<fg:sc>" appears anywhere in the given window. The color setters then take
        // their color from a parameter instead of from the tag text.
        return targetString.indexOf("<fg:sc>") >= 0
    }

    private fun resetData() {
        // Only the builder and the bold flag are reset here. The other option fields are all
        // overwritten by applyTags right after this call.
        mBuilder.clear()
        mIsBold = false
    }

    private fun setFontSize() {
        // The opening tag is treated as exactly 8 characters, "<fs:" plus a 3-character scale plus
        // ">", so a scale such as "1.5" fits and "1.25" does not.
        val startTagIndex = mWorkingString.indexOf("<fs:")
        val endTagIndex = mWorkingString.indexOf("</fs>")
        val endTagLastIndex = endTagIndex + 5

        if (startTagIndex < endTagIndex) {
            // The scale is read from the 3 characters right after "<fs:". A value toFloat cannot
            // parse throws, and applyTags' catch then stops all later passes.
            val scaleString =
                mWorkingString.substring(startTagIndex + 4, startTagIndex + 7)
            val scale = scaleString.toFloat()
            // Example "<fs:1.5>ab</fs>": the span is set on 0..15, and removing the 8-character
            // opening tag shrinks it to 0..7. The closing tag has moved to endTagIndex-8 = 2, so
            // removing 2..7 leaves "ab" with the span on 0..2.
            mBuilder.also { it ->

                it.setSpan(
                    RelativeSizeSpan(scale),
                    startTagIndex,
                    endTagLastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.replace(
                    startTagIndex,
                    startTagIndex + 8,
                    VOID
                )
            }.replace(
                endTagIndex - 8,
                endTagIndex - 3,
                VOID
            )
        } else {
            // When no closing tag follows the opening one, only the 8-character opening tag is
            // removed and no span is set.
            mBuilder.replace(
                startTagIndex,
                startTagIndex + 8,
                VOID
            )
        }

        mWorkingString = mBuilder.toString()
    }

    private fun applyFontSizeRecursive() {
        // Each pass handles the first pair. The loop stops after a pass when, beforehand, no
        // "<fs:" followed the first "</fs>". An opening tag that sits before that closing tag
        // therefore gets no further pass.
        while (mWorkingString.indexOf("<fs:") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf("</fs>") + 5)
            setFontSize()
            if (rest.indexOf("<fs:") < 0) break
        }
    }

    // 언더바
    private fun setUnderline() {
        // Opening tag is 3 characters and closing tag is 4. Example "<u>ab</u>": the span starts
        // on 0..9 and becomes 0..6 after "<u>" is removed. The closing tag is now at endTagIndex-3
        // = 2, and removing 2..6 leaves "ab" underlined on 0..2.
        val startTagIndex = mWorkingString.indexOf("<u>")
        val endTagIndex = mWorkingString.indexOf("</u>")
        val endTagLastIndex = endTagIndex + 4

        // A missing closing tag (index -1) or one placed before the opening tag falls to the else
        // branch, which removes only the opening tag.
        if (startTagIndex < endTagIndex) {
            mBuilder.apply {
                setSpan(UnderlineSpan(), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                replace(startTagIndex, startTagIndex + 3, VOID)
            }.replace(endTagIndex - 3, endTagIndex + 1, VOID)
        } else {
            mBuilder.replace(startTagIndex, startTagIndex + 3, VOID)
        }
        mWorkingString = mBuilder.toString()
    }

    private fun applyUnderlineRecursive() {
        while (mWorkingString.indexOf("<u>") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf ("</u>") + 4)
            setUnderline()
            if (rest.indexOf("<u>") < 0) break
        }
    }

    // 볼드
    private fun setBold() {
        val startTagIndex = mWorkingString.indexOf("<b>")
        val endTagIndex = mWorkingString.indexOf("</b>")
        val endTagLastIndex = endTagIndex + 4

        if (startTagIndex < endTagIndex) {
            // Same index arithmetic as setUnderline, with a bold StyleSpan.
            mBuilder.apply {
                setSpan(StyleSpan(Typeface.BOLD), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                replace(startTagIndex, startTagIndex + 3, VOID)
            }.replace(endTagIndex - 3, endTagIndex + 1, VOID)
        } else {
            mBuilder.replace(startTagIndex, startTagIndex + 3, VOID)
        }
        mWorkingString = mBuilder.toString()
    }

    private fun applyBoldRecursive() {
        while (mWorkingString.indexOf("<b>") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf("</b>") + 4)
            setBold()
            // Leaving the loop here still reaches the whole-text bold below.
            if (rest.indexOf("<b>") < 0) break
        }

        // The isBold option makes the whole text bold by wrapping it in one more <b> pair and
        // running setBold on it.
        if (mIsBold) {
            // 전체 문자열을 볼드 태그로 감싼 뒤 적용
            val wrapped = "<b>" + mWorkingString + "</b>"
            // Replacing the whole text would drop any spans already set. Bold runs first in
            // applyTagsInternal, so only bold spans can be dropped, and the whole-text bold covers them.
            mBuilder.replace(0, mWorkingString.length, wrapped)
            mWorkingString = wrapped
            setBold()
        }
    }

    // 이텔릭
    private fun setItalic() {
        val startTagIndex = mWorkingString.indexOf("<i>")
        val endTagIndex = mWorkingString.indexOf("</i>")
        val endTagLastIndex = endTagIndex + 4

        // Same index arithmetic as setUnderline, with an italic StyleSpan.
        if (startTagIndex < endTagIndex) {
            mBuilder.apply {
                setSpan(StyleSpan(Typeface.ITALIC), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                replace(startTagIndex, startTagIndex + 3, VOID)
            }.replace(endTagIndex - 3, endTagIndex + 1, VOID)
        } else {
            mBuilder.replace(startTagIndex, startTagIndex + 3, VOID)
        }
        mWorkingString = mBuilder.toString()
    }

    private fun applyItalicRecursive() {
        while (mWorkingString.indexOf("<i>") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf("</i>") + 4)
            setItalic()
            if (rest.indexOf("<i>") < 0) break
        }
    }

    //스트라이크
    private fun setStrike() {
        val startTagIndex = mWorkingString.indexOf("<d>")
        val endTagIndex = mWorkingString.indexOf("</d>")
        val endTagLastIndex = endTagIndex + 4

        // Same index arithmetic as setUnderline, with a StrikethroughSpan.
        if (startTagIndex < endTagIndex) {
            mBuilder.apply {
                setSpan(StrikethroughSpan(), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                replace(startTagIndex, startTagIndex + 3, VOID)
            }.replace(endTagIndex - 3, endTagIndex + 1, VOID)
        } else {
            mBuilder.replace(startTagIndex, startTagIndex + 3, VOID)
        }
        mWorkingString = mBuilder.toString()
    }

    private fun applyStrikeRecursive() {

        while (mWorkingString.indexOf("<d>") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf("</d>") + 4)
            setStrike()
            if (rest.indexOf("<d>") < 0) break
        }
    }

    //backgroundcolor
    private fun setBgColor() {
        // The opening tag is treated as 12 characters: "<bg:", a 7-character "#rrggbb", and ">".
        val startIndex = mWorkingString.indexOf("<bg:")
        val endIndex = mWorkingString.indexOf("</bg>")
        val endLastIndex = endIndex + 5

        if (startIndex < endIndex) {
            val bgRandom = mWorkingString.substring(startIndex + 4, startIndex + 11)
            // The span's color is mBgColor, the bgColor argument of applyTags, not the characters
            // inside the tag.
            mBuilder.also { it ->
                it.setSpan(
                    ExactTextHeightBgSpan(mBgColor),
                    startIndex,
                    endLastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Example "<bg:#FFEE00>ab</bg>": removing 0..12 leaves "ab</bg>", and the closing
                // tag now spans endIndex-12 = 2 to endLastIndex-12 = 7, so the result is "ab".
                it.replace(startIndex, startIndex + 12, VOID)
            }.replace(
                endIndex - 12,
                endLastIndex - 12,
                VOID
            )
        } else {
            mBuilder.replace(
                startIndex,
                startIndex + 12,
                VOID
            )
        }
        mWorkingString = mBuilder.toString()
    }

    private fun applyBgColorRecursive() {
        // If there is no bg tag, html text is returned as is.
        while (mWorkingString.indexOf("<bg:") >= 0) {
            val rest = mWorkingString.substring(
            mWorkingString.indexOf(
                "</bg>"
                ) + 5 )
            setBgColor()
            if (rest.indexOf("<bg:") < 0) break
        }
    }

    private fun setBgDarkColor(bgColor: String) {
        val startTagIndex = mWorkingString.indexOf("<dbg:")
        val endTagIndex = mWorkingString.indexOf("</dbg>")
        val endTagLastIndex = endTagIndex + 6

        val color: Int
        var index: Int
        val endIndex: Int
        val startIndex: Int
        val endIndex2: Int
        // The color text is taken as the 7 characters after the 5-character "<dbg:". The
        // 12-character window from the tag start is checked for the theme key.
        val termStartIndex = startTagIndex + 5
        val termEndIndex = termStartIndex + 7
        val keyFgThemeColor =
                mWorkingString.substring(startTagIndex, termEndIndex)

        // With the theme key, the color is the bgColor argument and the tag length is counted as
        // 7. Otherwise the tag's own hex is parsed, and an invalid hex throws into applyTags'
        // catch.
        if (hasKeyFgThemeColor(keyFgThemeColor)) {
            color = Color.parseColor(bgColor)
            index = 0
        } else {
            val checkBgDarkColor =
                        mWorkingString.substring(termStartIndex, termEndIndex)
                color = Color.parseColor(checkBgDarkColor)
            index = 6
            }

        if (startTagIndex < endTagIndex){
            mBuilder.setSpan(BackgroundColorSpan(color), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // For a "#rrggbb" tag the index becomes 6 + 7 = 13, the length of "<dbg:#112233>".
            // Example "<dbg:#112233>ab</dbg>": removing 0..13 leaves "ab</dbg>", then removing
            // 15-13 = 2 to 21-13 = 8 leaves "ab".
            index += 7
            startIndex = startTagIndex + index
            endIndex = endTagIndex - index
            endIndex2 = endTagLastIndex - index
            mBuilder.replace(
                    startTagIndex,
                    startIndex,
                    VOID
            )

            mBuilder.replace(
                    endIndex,
                    endIndex2,
                    VOID
            )

        } else {
            // Without a closing tag, only the opening tag is cut, using the same length as the
            // paired case.
            index += 7
            endIndex2 = index + startTagIndex
            mBuilder.replace(
                    startTagIndex,
                    endIndex2,
                    VOID
            )

        }
        // Convert the SpannableStringBuilder to a plain string
        mWorkingString = mBuilder.toString()
        }

    private fun applyBgDarkColorRecursive() {
        // "#ffffff" is the color used for any <dbg:> tag whose window holds the theme key.
        while (mWorkingString.indexOf("<dbg:") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf(
                "</dbg>"
                ) + 6)
            setBgDarkColor("#ffffff")
            if (rest.indexOf("<dbg:") < 0) break
        }
    }

    //forgroundcolor
    private fun setFgColor(
        fgColor : String
    )
    {
        val startTagIndex = mWorkingString.indexOf("<fg:")
        val endTagIndex = mWorkingString.indexOf("</fg>")
        val endTagLastIndex = endTagIndex + 5

        val color: Int
        var index: Int
        val endIndex: Int
        val startIndex: Int
        val endIndex2: Int

        // The theme check looks at the first 11 characters from "<fg:". substring throws when
        // fewer than 11 characters remain, and applyTags' catch then ends processing.
        val termStartIndex = startTagIndex + 4
        val termEndIndex = termStartIndex + 7
        val keyFgThemeColor =
            mWorkingString.substring(startTagIndex, termEndIndex)

        // Example "<fg:sc>hi</fg>": the window "<fg:sc>hi</" holds the key, so the color is
        // fgColor and the tag length is 0 + 7 = 7. A "<fg:#rrggbb>" tag instead gets its parsed
        // color and a length of 5 + 7 = 12.
        if (hasKeyFgThemeColor(keyFgThemeColor)) {
            color = Color.parseColor(fgColor)
            index = 0
        } else {
            val cleanedFgColor =
                mWorkingString.substring(termStartIndex, termEndIndex)
            color = Color.parseColor(cleanedFgColor)
            index = 5
        }

        // Apply the color to the SpannableStringBuilder
        if (startTagIndex < endTagIndex) {
            mBuilder.setSpan(ForegroundColorSpan(color), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Continuing the example: removing 0..7 leaves "hi</fg>". The closing tag is then at
            // 9-7 = 2 to 14-7 = 7, so "hi" remains colored.
            index += 7
            startIndex = startTagIndex + index
            endIndex = endTagIndex - index
            endIndex2 = endTagLastIndex - index
            mBuilder.replace(
                startTagIndex,
                startIndex,
                VOID
            )

            mBuilder.replace(
                endIndex,
                endIndex2,
                VOID
            )

        } else {
            // Without a closing tag, only the opening tag (7 or 12 characters) is removed.
            index += 7
            endIndex2 = index + startTagIndex
            mBuilder.replace(
                startTagIndex,
                endIndex2,
                VOID
            )

        }
        // Convert the SpannableStringBuilder to a plain string
        mWorkingString = mBuilder.toString()
    }

    private fun setFgDarkColor(fgColor: String) {
        // Follows setFgColor with a 5-character "<dfg:" prefix, so a hex tag is 13 characters long
        // and its closing tag "</dfg>" is 6.
        val startTagIndex = mWorkingString.indexOf("<dfg:")
        val endTagIndex = mWorkingString.indexOf("</dfg>")
        val endTagLastIndex = endTagIndex + 6

        val color: Int
        var index: Int
        val endIndex: Int
        val startIndex: Int
        val endIndex2: Int


        val termStartIndex = startTagIndex + 5
        val termEndIndex = termStartIndex + 7
        val keyFgThemeColor =
                mWorkingString.substring(startTagIndex, termEndIndex)

        if (hasKeyFgThemeColor(keyFgThemeColor)) {
            color = Color.parseColor(fgColor)
            index = 0
        } else {
        // 기존의 색깔

            val cleanedFgColor =
                    mWorkingString.substring(termStartIndex, termEndIndex)
            // <dfg:> 안의 색깔 hex code 를 int 형식으로 받기
            // Parse color hex code from the tag <dfg:> and get int format color.
            color = Color.parseColor(cleanedFgColor)
            index = 6
        }


        if (startTagIndex < endTagIndex) {
            mBuilder.setSpan(ForegroundColorSpan(color), startTagIndex, endTagLastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            index += 7
            startIndex = startTagIndex + index
            endIndex = endTagIndex - index
            endIndex2 = endTagLastIndex - index
            // Remove the starting tag
            mBuilder.replace(
                    startTagIndex,
                    startIndex,
                    VOID
            )

            // Remove the ending tag
            mBuilder.replace(
                    endIndex,
                    endIndex2,
                    VOID
            )

        } else {
            // Remove the starting tag
            index += 7
            endIndex2 = index + startTagIndex
            mBuilder.replace(
                    startTagIndex,
                    endIndex2,
                    VOID
            )

        }
        mWorkingString = mBuilder.toString()
    }

    private fun applyFgColorRecursive(){
        // Every "<fg:sc>" tag is colored white through this "#ffffff" argument.
        while (mWorkingString.indexOf("<fg:") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf ("</fg>") + 5)
            setFgColor(
                "#ffffff"
            )
            if (rest.indexOf("<fg:") < 0) break
        }
    }

    private fun applyFgDarkColorRecursive(){
        // Runs only in dark mode. In light mode, applyTagsInternal has already stripped these
        // tags.
        while (mWorkingString.indexOf("<dfg:") >= 0) {
            val rest = mWorkingString.substring(
                mWorkingString.indexOf(
                    "</dfg>"
                ) + 6
                )
            setFgDarkColor(
                "#ffffff"
            )
            if (rest.indexOf("<dfg:") < 0) break
        }
    }

    // 태그 안의 공백을 줄바꿈되지 않는 공백으로 바꾼다
    private fun transSpaceToUnwrapSpace() {
        // Each helper swaps spaces for no-break spaces inside its own tag kind, so a tagged phrase
        // is not split across lines.
        setUnSpaceBold()
        setUnSpaceBgColor()
        setUnSpaceSetFgColor()
        setUnSpaceUnderline()
        setUnSpaceFontSize()
        setUnSpaceItalic()
        setUnSpaceStrike()
        setUnSpaceOImage()
        setUnSpaceXImage()
    }

    // O
    fun setUnSpaceOImage()
    {
        var startTagIndex: Int = 0

        // Search resumes after the last handled closing tag, so each pair is visited once.
        while (mWorkingString.indexOf("<o:", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<o:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</o>", startTagIndex)
            // A missing closing tag gives tagEnd = -1, which is below any found tagStart, so the
            // loop ends.
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            // The scanned range begins right after the 3-character "<o:" and stops one character
            // before the closing tag.
            val start = tagStart + 3
            val end = tagEnd - 1
            var substring = ""

            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }
            // Each character is replaced by exactly one character, so the builder length, tagEnd,
            // and any span positions stay unchanged.
            mBuilder = mBuilder.replace(start, end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }

    // backgroundcolor
    private fun setUnSpaceBgColor()
    {
        var startTagIndex: Int = 0

        while (mWorkingString.indexOf("<bg:", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<bg:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</bg>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            // The scanned range begins right after the 4-character "<bg:", so the color text is
            // included but holds no spaces.
            val start = tagStart + 4
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }

            mBuilder = mBuilder.replace(start, end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }

    //bold
    private fun setUnSpaceBold()
    {
        var startTagIndex: Int = 0
        while (mWorkingString.indexOf("<b:", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<b:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</b>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 3
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }
            mBuilder = mBuilder.replace(start, end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }

    //italic
    private fun setUnSpaceItalic()
    {
        var startTagIndex: Int = 0
        while (mWorkingString.indexOf("<i", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<i:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</i>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 3
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 그대로 유지
                    substring += char
                }
                i++
            }

            // 원본 문자열에서 해당 부분만 대체
            mBuilder = mBuilder.replace(start,end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }


    private fun setUnSpaceSetFgColor()
    {
        var startTagIndex: Int = 0
        while (mWorkingString.indexOf("<fg:", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<fg:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</fg>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 4
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }
            // 원본 문자열에서 해당 부분만 대체
            mBuilder = mBuilder.replace(start,end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }

    //STRIKE
    private fun setUnSpaceStrike()
    {
        var startTagIndex: Int = 0

        while (mWorkingString.indexOf("<d", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<d:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</d>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 3
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }

            mBuilder = mBuilder.replace(start, end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }

    //FONT SIZE
    private fun setUnSpaceFontSize()
    {
        var startTagIndex: Int = 0
        while (mWorkingString.indexOf("<fs:", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<fs:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</fs>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 4
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }

            // 원본 문자열에서 해당 부분만 대체
            mBuilder = mBuilder.replace(start,end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }
    }


    // UNDER LINE
    private fun setUnSpaceUnderline()
    {
        var startTagIndex: Int = 0
        while (mWorkingString.indexOf("<u>", startTagIndex) != -1) {
            CLog.e("WTF UnderLine")
            val tagStart = mWorkingString.indexOf("<u>", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</u>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 3
            val end = tagEnd - 1
            var substring = ""
            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }
            // The guard skips the write when the range is empty, which happens when the content
            // between the tags is too short.
            if (start < end) {
                mBuilder = mBuilder.replace(start, end, substring)
            }
            mWorkingString = mBuilder.toString()
           startTagIndex = tagEnd + 1
        }
    }

    // X
    private fun setUnSpaceXImage()
    {
        var startTagIndex: Int = 0

        while (mWorkingString.indexOf("<x:", startTagIndex) != -1) {
            val tagStart = mWorkingString.indexOf("<x:", startTagIndex)
            val tagEnd = mWorkingString.indexOf("</x>", startTagIndex)
            if (tagStart > tagEnd) {
                // 태그의 시작이 끝보다 앞에 있어야 합니다.
                break
            }
            val start = tagStart + 3
            val end = tagEnd - 1
            var substring = ""

            var i = start
            while (i < end) {
                val char = mBuilder[i]
                if (char == ' ') {
                    // 공백 문자를 유니크 문자로 대체
                    substring += "\u00a0"
                } else {
                    // 기존 문자는 유지
                    substring += char
                }
                i++
            }
            mBuilder = mBuilder.replace(start, end, substring)
            mWorkingString = mBuilder.toString()
            // 다음 iteration에서 방금 처리한 tag의 end+1부터 검색
            startTagIndex = tagEnd + 1
        }

    }

    // X 태그를 색이 입혀진 "(X)" 문자열로 바꾼다
    private fun setXImage(): Boolean {
        // Replaces a whole "<x:#rrggbb>...</x>" pair, content included, with a colored "(X)". It
        // returns false only when no X drawable was given.
        val startTagIndex = mWorkingString.indexOf("<x:")
        val endTagIndex = mWorkingString.indexOf("</x>")
        val endTagLastIndex = endTagIndex + 4

        if (startTagIndex < endTagIndex) {

            val x = mXDrawable

            // Returning false leaves this tag and every later <x:> tag untouched, because
            // applyXImageRecursive stops on false.
            if (x == null) return false

            val r = ShapeDrawable()

            r.paint.color = Color.parseColor("#FF9999")

            val terms = LayerDrawable(arrayOf(r, x))

            terms.setBounds(0, 0, x.intrinsicWidth, x.intrinsicHeight)


            val x3 = mWorkingString.substring(
                startTagIndex + 3,
                startTagIndex + 10
            )

            // This sets the bounds on the caller's drawable object itself.
            x.setBounds(0, 0, x.intrinsicWidth, x.intrinsicHeight)

            ImageSpan(x)

            // The color is the 7 characters after "<x:", for example "#FF0000" colors "(X)" red.
            // An invalid hex throws into applyTags' catch.
            val t = ForegroundColorSpan(Color.parseColor(x3))
            // 태그를 "(X)" 3글자로 치환
            mBuilder.replace(startTagIndex, endTagLastIndex, "(X)")
            mBuilder.setSpan(t, startTagIndex, startTagIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }else {
            // Without a matching closing tag, only the "<x:" prefix is removed, and the color text
            // and ">" stay in the text.
            mBuilder.replace(startTagIndex, startTagIndex + 3, VOID)
        }

        mWorkingString = mBuilder.toString()

        return true
    }

    // O 태그를 색이 입혀진 "(O)" 문자열로 바꾼다
    fun setOImage() : Boolean {
        val startTagIndex = mWorkingString.indexOf("<o:")
        val endTagIndex = mWorkingString.indexOf("</o>")
        val endTagLastIndex = endTagIndex + 4

        if (startTagIndex < endTagIndex) {

            val o = mODrawable

            // Same rule as setXImage: without a drawable, the tag stays and the O pass stops.
            if (o == null) return false

            val r = ShapeDrawable()

            r.paint.color = Color.parseColor("#64F0A2")

            val o2 = mWorkingString.substring(
                startTagIndex + 3,
                startTagIndex + 10
            )

            o.setBounds(0, 0, o.intrinsicWidth, o.intrinsicHeight)

            val terms = LayerDrawable(arrayOf(r, o))

            terms.setBounds(0, 0, o.intrinsicWidth, o.intrinsicHeight)

            ImageSpan(o)
            val argb = Color.parseColor(o2)
            // The parentheses get a dimmer version of the tag color, with alpha times 0.8 and each
            // channel times 0.6, truncated. Example "#3366FF" (255, 51, 102, 255) gives (204, 30,
            // 61, 153).
            val textA = Color.argb((Color.alpha(argb) * 0.8).toInt(), (Color.red(argb) * 0.6).toInt(), (Color.green(argb) * 0.6).toInt(), (Color.blue(argb) * 0.6).toInt())

            val t =  ForegroundColorSpan(argb)
            val t2 = ForegroundColorSpan(textA)
            // 태그를 "(O)" 3글자로 치환
            mBuilder.replace(startTagIndex, endTagLastIndex, "(O)" )
            mBuilder.setSpan(t2, startTagIndex, startTagIndex + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // t is added after t2 and covers only the middle character, so the "O" shows the full
            // tag color while the parentheses keep the dimmer one.
            mBuilder.setSpan(t, startTagIndex + 1, startTagIndex + 2 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }else {
            mBuilder.replace(startTagIndex, startTagIndex + 3, VOID)
        }

        mWorkingString = mBuilder.toString()

        return true
    }

    private fun applyOImageRecursive(){
        while (mWorkingString.indexOf("<o:") >= 0) {
            val rest = mWorkingString.substring(
            mWorkingString.indexOf(
                "</o>"
                ) + 4 )
            // A false result means no drawable was given, so the rest of the O pass is skipped.
            val isOImage = setOImage()
            if (!isOImage) return
            if (rest.indexOf("<o:") < 0) break
        }
    }

    private fun applyXImageRecursive() {
        while (mWorkingString.indexOf("<x:") >= 0) {
            val rest = mWorkingString.substring(mWorkingString.indexOf("</x>") + 4)
            val isXImage = setXImage()
            if (!isXImage) return
            if (rest.indexOf("<x:") < 0) break
        }
    }

    private fun applyTagsInternal() {
        // Each run starts from the raw input, not from the previous result.
        mWorkingString = mRawString

       // In light mode the dark-only tags are removed up front, so their content keeps whatever
       // light styling surrounds it.
       if(!mIsDarkMode) {
           mWorkingString= removeDfgTags(mWorkingString)
           mWorkingString = removeDbgTags(mWorkingString)
       }

        // The builder was cleared by resetData, so after this insert it holds exactly
        // mWorkingString and the two stay index-aligned.
        mBuilder.insert(0,mWorkingString)
        // Bold runs first because its whole-text wrap replaces the builder contents, which would
        // drop spans set by earlier passes.
        applyBoldRecursive()
        applyBgColorRecursive()
        applyFgColorRecursive()
        // The dark-mode passes run after the light fg pass, so their spans are added later on any
        // range they share.
        if(mIsDarkMode){
            applyFgDarkColorRecursive()
            applyBgDarkColorRecursive()
        }
        applyUnderlineRecursive()
        applyFontSizeRecursive()
        applyItalicRecursive()
        applyStrikeRecursive()
        // O and X run last because they replace whole tag pairs, content included, with three
        // characters.
        applyOImageRecursive()
        applyXImageRecursive()

    }

    fun applyTags(
        src: String,
        @ColorInt bgColor: Int = 0,
        isBold: Boolean = false,
        isRightQuiz: Boolean = false,
        oDrawable: Drawable? = null,
        xDrawable: Drawable? = null,
        height: Float = 0.0f,
        isDarkMode: Boolean = false
    ): SpannableStringBuilder {
        // Any exception, such as a bad hex color or a short substring, skips the remaining passes,
        // and the builder is returned in whatever state it had reached.
        try {
            resetData()

            // Only the <ns> markers are dropped here, and the text between them is kept.
            mRawString = replaceUnnecessaryTags(src)

            mBgColor = bgColor
            mIsBold = isBold
            mIsRightQuiz = isRightQuiz
            mODrawable = oDrawable
            mXDrawable = xDrawable
            mHeight = height
            mIsDarkMode = isDarkMode

            applyTagsInternal()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // This is the shared builder, which the next applyTags or applyMenuTags call clears and
        // refills.
        return mBuilder
    }

    fun applyMenuTags(
        src: String,
        menuDrawable: Drawable
    ): SpannableStringBuilder {
        // Only the builder is reset here, and the applyTags option fields are left as they were.
        mBuilder.clear()
        mBuilder.append(src)
        // src must contain "<m>". Otherwise the index is -1, and setSpan throws because no catch
        // guards this method.
        val indexOfMark = src.indexOf("<m>")

        // ImageSpan draws the drawable at its bounds, so they are set to its intrinsic size first.
        // The "<m>" characters stay in the text, and the image is drawn in their place.
        menuDrawable.setBounds(0,0, menuDrawable.intrinsicWidth, menuDrawable.intrinsicHeight)
        mBuilder.setSpan(ImageSpan(menuDrawable), indexOfMark, indexOfMark + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return mBuilder
    }
    /**
     * Removes both markers anywhere in the string, in any number, and keeps the text between them.
     */
    private fun replaceUnnecessaryTags(src: String): String {

        // <ns></ns> 태그 제거
        return src
            .replace("<ns>", "")
            .replace("</ns>", "")
    }
}
