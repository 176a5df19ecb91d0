/*
 * Turns text with a small inline markup into styled text, either a Compose AnnotatedString or an
 * Android Spanned. The streaming entry points first repair a cut-off tail: they drop a half-typed
 * tag and append any missing closers. parseTags then strips every tag and returns the plain text
 * plus TagRange offsets into that plain text. If parsing throws, the tags are removed by regex and
 * no ranges are returned. Each range is then mapped to a SpanStyle, or to Android spans. On the
 * Android side, h and bg also get BoundaryPaddingSpan edges and a TightLineBackgroundSpan, which
 * draws a glyph-tight rectangle behind the range.
 */
package lib.page.core.util

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.LineBackgroundSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlin.math.ceil
import kotlin.math.floor

/**
 * 커스텀 마크업 태그(&lt;h&gt;, &lt;b&gt;, &lt;i&gt;, &lt;u&gt;, &lt;d&gt;, &lt;ns&gt;,
 * &lt;fg:색상&gt;, &lt;bg:색상&gt;, &lt;fs:배율&gt;)를 파싱하여
 * Jetpack Compose [AnnotatedString] 또는 Android [Spanned]로 변환하는 핸들러.
 */
object ComposeTagsHandler {

    // ─── 태그 정의 ──────────────────────────────────────────────────────────────

    data class TagDef(
        val open: String,
        val close: String,
        val hasParam: Boolean = false,
    )

    private val TAG_H = TagDef("<h>", "</h>")
    private val TAG_B = TagDef("<b>", "</b>")
    private val TAG_I = TagDef("<i>", "</i>")
    private val TAG_U = TagDef("<u>", "</u>")
    private val TAG_D = TagDef("<d>", "</d>")
    /**
     * For parameter tags, open is only a prefix and the parameter runs to the next '>'. For
     * example, "<fg:#FF0000>red</fg>" yields the param "#FF0000".
     */
    private val TAG_FG = TagDef("<fg:", "</fg>", hasParam = true)
    private val TAG_BG = TagDef("<bg:", "</bg>", hasParam = true)
    private val TAG_FS = TagDef("<fs:", "</fs>", hasParam = true)

    /**
     * The order matters: extractTag runs once per tag in this order, and each pass works on the
     * previous pass's output. Ranges already collected are shifted as later passes remove tag
     * text. ns is not listed because it is removed before extraction.
     */
    private val ALL_TAGS = listOf(TAG_H, TAG_B, TAG_I, TAG_U, TAG_D, TAG_FG, TAG_BG, TAG_FS)

    // 태그 열기/닫기 쌍 (자동완성 렌더용)
    private val TAG_PAIRS = listOf(
        "<b>" to "</b>", "<i>" to "</i>", "<u>" to "</u>", "<d>" to "</d>",
        "<h>" to "</h>", "<fg:" to "</fg>", "<bg:" to "</bg>", "<fs:" to "</fs>",
    )

    // 불완전 태그 감지용 - '<' 다음 글자로 불완전한 태그 시작을 감지
    private val TAG_START_CHARS = setOf('b', 'i', 'u', 'd', 'h', 'f', 'n', '/')

    // 파싱 실패 시 모든 태그를 제거하는 정규식
    private val TAG_STRIP_REGEX = Regex("</?(?:h|b|i|u|d|ns)>|<(?:fg|bg|fs):[^<>]*>|</(?:fg|bg|fs)>")

    // ─── 고수준 API ─────────────────────────────────────────────────────────────

    fun applyStreamingTags(
        text: String,
        highlightColor: Color = Color.Unspecified,
        highlightBgAlpha: Float = 0.25f,
        fixedHighlightBgColor: Color? = null,
        overrideBgColor: Color = Color.Unspecified,
        overrideFgColor: Color = Color.Unspecified
    ): AnnotatedString = applyTags(
        completeIncompleteTags(text), highlightColor, highlightBgAlpha, fixedHighlightBgColor,
        overrideBgColor, overrideFgColor
    )

    /**
     * Same pipeline as applyStreamingTags, but it builds Android spans from ARGB ints. A
     * highlightColor of 0 means the <h> text gets no foreground color, and there is no foreground
     * override here.
     */
    fun applyStreamingTagsAsSpanned(
        text: String,
        highlightColor: Int = 0,
        highlightBgAlpha: Float = 0.25f,
        fixedHighlightBgColor: Int? = null,
        overrideBgColor: Int? = null,
    ): Spanned = applyTagsAsSpanned(
        completeIncompleteTags(text),
        highlightColor,
        highlightBgAlpha,
        fixedHighlightBgColor,
        overrideBgColor
    )

    // ─── 핵심 변환 로직 ────────────────────────────────────────────────────────

    fun applyTags(
        text: String,
        highlightColor: Color = Color.Unspecified,
        highlightBgAlpha: Float = 0.25f,
        fixedHighlightBgColor: Color? = null,
        overrideBgColor: Color = Color.Unspecified,
        overrideFgColor: Color = Color.Unspecified
    ): AnnotatedString {
        // cleaned has all tags removed, and every range indexes into cleaned. After a parse
        // failure, ranges is empty.
        val (cleaned, ranges) = parseTags(text)
        return buildAnnotatedString {
            append(cleaned)
            for (range in ranges) {
                // Empty ranges are skipped along with out-of-bounds ones. An empty range comes
                // from empty content: "<b></b>" yields start 0, end 0.
                if (range.start < 0 || range.end > cleaned.length || range.start >= range.end) continue
                addStyle(
                    style = rangeToSpanStyle(
                        range,
                        highlightColor,
                        highlightBgAlpha,
                        fixedHighlightBgColor,
                        overrideBgColor,
                        overrideFgColor
                    ),
                    start = range.start,
                    end = range.end,
                )
            }
        }
    }

    fun applyTagsAsSpanned(
        text: String,
        highlightColor: Int = 0,
        highlightBgAlpha: Float = 0.25f,
        fixedHighlightBgColor: Int? = null,
        overrideBgColor: Int? = null
    ): Spanned {
        // Same parsing as applyTags, so both outputs share identical plain text and offsets.
        val (cleaned, ranges) = parseTags(text)
        // cleaned 스트링은 태그가 제거된 순수 텍스트입니다.
        val sb = SpannableStringBuilder(SpannedString.valueOf(cleaned))

        for (range in ranges) {
            if (range.start < 0 || range.end > cleaned.length || range.start >= range.end) continue
            applyAndroidSpan(
                sb,
                range,
                highlightColor,
                highlightBgAlpha,
                fixedHighlightBgColor,
                overrideBgColor
            )
        }
        // The builder itself is returned, so callers receive a mutable SpannableStringBuilder
        // typed as Spanned.
        return sb // 참고: 리턴 시 다시 sb.toString() 하면 태그 정보가 날아갑니다.
    }

    // ─── 핵심 스타일 적용 로직 (padding/bg tag 지원) ────────────────────────

    private fun applyAndroidSpan(
        sb: SpannableStringBuilder,
        range: TagRange,
        highlightColor: Int,
        highlightBgAlpha: Float,
        fixedHighlightBgColor: Int?,
        overrideBgColor: Int?
    ) {
        val start = range.start
        val end = range.end

        when (range.tag) {
            TAG_B -> sb.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            TAG_I -> sb.setSpan(StyleSpan(Typeface.ITALIC), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            TAG_U -> sb.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            TAG_D -> sb.setSpan(StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Highlight uses FakeBoldSpan rather than StyleSpan(BOLD), so it thickens strokes
            // without switching typeface. Without a fixed color, the background is highlightColor
            // with its alpha replaced. For example, 0xFF3366FF at 0.25 gives 0x3F3366FF, and a
            // highlightColor of 0 gives 0x3F000000.
            TAG_H -> {
                // 1. 하이라이트 색상 적용
                if (highlightColor != 0) sb.setSpan(ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 2. 굵게 처리 후 여백/배경 적용
                sb.setSpan(FakeBoldSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                attachHairPaddingSpans(sb, start, end)
                val bgColor =
                    fixedHighlightBgColor ?: highlightColor.applyAlpha(highlightBgAlpha)
                // attachTightBackground를 통해 isBold(true) 플래그를 넘겨줌
                attachTightBackground(sb, bgColor, start, end, isBold = true)
            }

            TAG_FG -> {
                // An unparseable or missing color skips only this range, because the return leaves
                // applyAndroidSpan for this call alone.
                val color = parseHexColor(range.param) ?: return
                sb.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            TAG_BG -> {
                // A non-null overrideBgColor wins even over a valid tag parameter. With no
                // override and a bad parameter, no padding or background is added.
                val color = overrideBgColor ?: parseHexColor(range.param) ?: return
                attachHairPaddingSpans(sb, start, end) // 먼저 여백 확보
                attachTightBackground(sb, color, start, end, isBold = false) // 그 다음 배경색 적용
            }

            TAG_FS -> {
                // A missing or non-numeric scale becomes 1f, which leaves the size unchanged.
                val scale = range.param?.toFloatOrNull() ?: 1f
                sb.setSpan(RelativeSizeSpan(scale), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    // ─── 여백/배경 Span 부착 ──────────────

    private fun attachHairPaddingSpans(
        sb: SpannableStringBuilder,
        start: Int,
        end: Int,
    ) {
        if (end <= start) return
        // The padding is 2dp from the system display density, truncated to whole pixels. For
        // example, density 2.75 gives 5.5, which becomes 5px.
        val hairPx = (Resources.getSystem().displayMetrics.density * 2f).toInt()

        // A single code point gets one span carrying both paddings, since a ReplacementSpan owns
        // the whole range it covers. The existing-span check keeps padding from doubling when <h>
        // and <bg> cover the same character.
        if (Character.codePointCount(sb, start, end) == 1) {
            val existing = sb.getSpans(start, end, BoundaryPaddingSpan::class.java)
            if (existing.isEmpty()) {
                sb.setSpan(
                    BoundaryPaddingSpan(hairPx, hairPx),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return
        }

        // Offsets step by code points so a surrogate pair such as an emoji is never split. The
        // lead span covers the first code point and the trail span covers the last one.
        val leadEnd = Character.offsetByCodePoints(sb, start, 1)
        val trailStart = Character.offsetByCodePoints(sb, end, -1)
        val leadingExisting = sb.getSpans(start, leadEnd, BoundaryPaddingSpan::class.java)
        if (leadingExisting.isEmpty()) {
            sb.setSpan(
                BoundaryPaddingSpan(hairPx, 0),
                start,
                leadEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The trail span is added only if no padding span already sits on the last code point, for
        // example from an overlapping tag.
        val trailingExisting = sb.getSpans(trailStart, end, BoundaryPaddingSpan::class.java)
        if (trailingExisting.isEmpty()) {
            sb.setSpan(
                BoundaryPaddingSpan(0, hairPx),
                trailStart,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The span goes on the whole physical line, or lines, holding start..end, because the layout
     * calls drawBackground per line. The span itself clips drawing back to the stored start..end.
     */
    private fun attachTightBackground(
        sb: SpannableStringBuilder,
        color: Int,
        start: Int,
        end: Int,
        isBold: Boolean // 볼드 여부
    ) {
        // The search uses a String snapshot so lastIndexOf and indexOf are available.
        val text = sb.toString()

        // 로직: 현재 조각(start~end)이 포함된 물리적인 라인의 시작과 끝을 찾습니다.
        val lineStart = if (start <= 0) 0 else text.lastIndexOf('\n', start - 1) + 1
        // The search starts at end, so a range running over several newlines still extends to the
        // line holding its last character.
        var lineEnd = text.indexOf('\n', end)
        // For example, in "ab\ncd" with start 3 and end 5: lineStart is lastIndexOf('\n', 2) + 1 =
        // 3, and there is no later '\n', so lineEnd is 5.
        if (lineEnd == -1) lineEnd = sb.length else lineEnd++ // \n 포함

        sb.setSpan(
            TightLineBackgroundSpan(
                color, start,
                end,
                isBold
            ),
            lineStart, lineEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // FakeBoldSpan 클래스 (가짜 볼드로 굵기만 제어)
    class FakeBoldSpan : MetricAffectingSpan() {
        /**
         * Setting fake bold in the measure state as well as the draw state keeps measured widths
         * equal to drawn widths. TightLineBackgroundSpan relies on this when it measures through
         * updateMeasureState.
         */
        override fun updateDrawState(tp: TextPaint) { tp.isFakeBoldText = true }
        override fun updateMeasureState(textPaint: TextPaint) { textPaint.isFakeBoldText = true }
    }

    // ─── [WORKFLOW] 파이프라인 1: 불완전 태그 보완 ─────────────────────────────────

    private fun completeIncompleteTags(text: String): String {
        var result = text

        // A last '<' with no '>' after it counts as a tag still arriving if the next character can
        // start a tag, or there is none. For example, "Hi <b>x</b" is cut to "Hi <b>x". "a < 3" is
        // kept because a space follows the '<'.
        val lastOpen = text.lastIndexOf('<')
        val lastClose = text.lastIndexOf('>')
        if (lastOpen != -1 && lastOpen > lastClose && looksLikeTagFragment(text, lastOpen)) {
            result = text.substring(0, lastOpen)
        }

        // Missing closers are counted per pair and appended in TAG_PAIRS order, not in nesting
        // order. For example, "Hi <b>x" becomes "Hi <b>x</b>", and "<fg:#f00>ab" gains "</fg>".
        val closingTags = buildString {
            for ((openTag, closeTag) in TAG_PAIRS) {
                val openCount = countOf(result, openTag)
                val closeCount = countOf(result, closeTag)
                repeat((openCount - closeCount).coerceAtLeast(0)) { append(closeTag) }
            }
        }

        return result + closingTags
    }

    /**
     * Counts non-overlapping occurrences by resuming the search just past each match.
     */
    private fun countOf(text: String, sub: String): Int {
        var count = 0
        var idx = 0
        while (true) {
            idx = text.indexOf(sub, idx)
            if (idx == -1) break
            count++
            idx += sub.length
        }
        return count
    }

    /**
     * Returns true when '<' is the final character, since a tag may still follow.
     */
    private fun looksLikeTagFragment(text: String, ltIdx: Int): Boolean {
        if (ltIdx + 1 >= text.length) return true
        return text[ltIdx + 1] in TAG_START_CHARS
    }

    // ─── [WORKFLOW] 파이프라인 2: 태그 파싱 ─────────────────────────────────────

    private fun parseTags(text: String): Pair<String, List<TagRange>> {
        // Any exception from parsing is caught here. The Crashlytics logging sits in its own
        // runCatching, so a failure there cannot escape either. Only the length and the first 120
        // characters are logged.
        return runCatching { parseTagsInternal(text) }.getOrElse { e ->
            runCatching {
                FirebaseCrashlytics.getInstance().apply {
                    log("ComposeTagsHandler.parseTags failed: len=${text.length} head=${text.take(120)}")
                    recordException(e)
                }
            }
            // The fallback output has no tag text, including ns markers, but also no styling.
            val stripped = TAG_STRIP_REGEX.replace(text, "")
            stripped to emptyList()
        }
    }

    /**
     * Period moving and ns removal happen before any range exists, so they never need range
     * adjustment.
     */
    private fun parseTagsInternal(text: String): Pair<String, List<TagRange>> {
        val ranges = mutableListOf<TagRange>()
        var remaining = text

        // 닫는 태그 뒤의 구두점을 태그 안쪽으로 이동
        remaining = movePunctuationInsideTags(remaining)

        // <ns> 마커 태그는 항상 제거
        remaining = remaining.replace("<ns>", "").replace("</ns>", "")

        // Nested tags of different types work through the shifting. In "<b><i>x</i></b>", the b
        // pass gives "<i>x</i>" with b at 0..8. The i pass then shifts b to 0..1 and adds i at
        // 0..1.
        for (tag in ALL_TAGS) {
            remaining = extractTag(remaining, tag, ranges)
        }

        return remaining to ranges
    }

    // ─── [WORKFLOW] 파이프라인 3: Range → SpanStyle 변환 ──────────────────────────

    private fun rangeToSpanStyle(
        range: TagRange,
        highlightColor: Color,
        highlightBgAlpha: Float,
        fixedHighlightBgColor: Color?,
        overrideBgColor: Color,
        overrideFgColor: Color = Color.Unspecified
    ): SpanStyle = when (range.tag) {
        // Maps one range to a Compose SpanStyle. Unlike the Android path, h and bg get a plain
        // background with no padding or tight box.
        TAG_B -> SpanStyle(fontWeight = FontWeight.Bold)
        TAG_I -> SpanStyle(fontStyle = FontStyle.Italic)
        TAG_U -> SpanStyle(textDecoration = TextDecoration.Underline)
        TAG_D -> SpanStyle(textDecoration = TextDecoration.LineThrough)

        // This uses real FontWeight.Bold. The background is the fixed color, or highlightColor
        // with its alpha replaced by highlightBgAlpha.
        TAG_H -> SpanStyle(
            color = highlightColor,
            fontWeight = FontWeight.Bold,
            background = fixedHighlightBgColor ?: highlightColor.copy(alpha = highlightBgAlpha),
        )

        // A specified overrideFgColor replaces every fg tag's color. A bad parameter yields
        // Color.Unspecified, so the inherited color stays.
        TAG_FG -> SpanStyle(
            // override 색상이 지정되어 있으면 그걸 쓰고, 아니면 태그 파라미터를 파싱
            color = if (overrideFgColor != Color.Unspecified) overrideFgColor else parseComposeColor(
                range.param
            )
        )


        TAG_BG -> SpanStyle(
            background = if (overrideBgColor != Color.Unspecified) overrideBgColor
            else parseComposeColor(range.param),
        )

        // The scale is relative to the inherited size. For example, "<fs:1.5>" gives 1.5.em, and a
        // bad value gives 1.em.
        TAG_FS -> SpanStyle(
            fontSize = (range.param?.toFloatOrNull() ?: 1f).em,
        )

        else -> SpanStyle()
    }

    // ─── 헬퍼: 태그 추출 ──────────────────────────

    /**
     * 지정된 태그 쌍을 순회하며 태그와 태그 사이의 텍스트를 하나의 덩어리로 취급하여 레인지를 추출합니다.
     */
    private fun extractTag(input: String, tag: TagDef, ranges: MutableList<TagRange>): String {
        // Each opener is paired with the first closer after it. With same-type nesting, the outer
        // opener pairs with the inner closer, and the spare closer is removed by the final loop.
        var remaining = input

        while (true) {
            val openIdx = remaining.indexOf(tag.open)
            if (openIdx == -1) break

            // 여는 태그 이후의 첫 번째 닫는 태그 탐색
            val closeIdx = remaining.indexOf(tag.close, openIdx)
            // An opener with no closer is dropped on its own. Ranges past it shift left by the
            // opener length.
            if (closeIdx == -1) {
                // 닫는 태그가 없으면 여는 태그만 제거
                remaining = remaining.removeRange(openIdx, openIdx + tag.open.length)
                adjustRanges(ranges, openIdx, -tag.open.length)
                continue
            }

            val paramValue: String?
            val contentStart: Int

            // Step 1: 파라미터와 내용 시작 위치 결정
            if (tag.hasParam) {
                // The parameter's '>' must come before the closer. Otherwise only the prefix such
                // as "<fg:" is removed, and the parameter characters stay in the text.
                val closeAngle = remaining.indexOf('>', openIdx + tag.open.length)
                if (closeAngle == -1 || closeAngle >= closeIdx) {
                    // 파라미터 태그가 닫히지 않았으면 여는 태그 접두사만 제거
                    remaining = remaining.removeRange(openIdx, openIdx + tag.open.length)
                    adjustRanges(ranges, openIdx, -tag.open.length)
                    continue
                }
                contentStart = closeAngle + 1
                paramValue = remaining.substring(openIdx + tag.open.length, closeAngle)
            } else {
                contentStart = openIdx + tag.open.length
                paramValue = null
            }

            // This guard drops only the opener if its end would run past the closer.
            if (contentStart > closeIdx) {
                remaining = remaining.removeRange(openIdx, openIdx + tag.open.length)
                adjustRanges(ranges, openIdx, -tag.open.length)
                continue
            }

            // Step 2: CloseTag 먼저 소거
            val closeEnd = closeIdx + tag.close.length
            // The closer is removed before the opener so closeIdx is still valid. Removing the
            // opener first would move the closer left by the opener length.
            remaining = remaining.removeRange(closeIdx, closeEnd)
            adjustRanges(ranges, closeIdx, -(closeEnd - closeIdx))

            // Step 3: 그리고 OpenTag 소거
            remaining = remaining.removeRange(openIdx, contentStart)
            adjustRanges(ranges, openIdx, -(contentStart - openIdx))

            // 결과 레인지 좌표 계산: openIdx부터 (closeIdx - contentStart)만큼이 텍스트 길이
            val resultStart = openIdx
            // For example, in "<fg:#f00>ab</fg>": openIdx is 0, contentStart is 9 and closeIdx is
            // 11, giving range 0..2 with param "#f00".
            val resultEnd = openIdx + (closeIdx - contentStart)

            // The new range is added after both removals, so its own tag removal never shifts it.
            ranges += TagRange(
                tag = tag,
                param = paramValue,
                start = resultStart,
                end = resultEnd
            )
        }

        // 짝이 없는 닫는 태그 제거
        while (true) {
            // Leftover closers are stripped, and collected ranges are shifted to match.
            val idx = remaining.indexOf(tag.close)
            if (idx == -1) break
            remaining = remaining.removeRange(idx, idx + tag.close.length)
            adjustRanges(ranges, idx, -tag.close.length)
        }

        return remaining
    }

    // ─── 헬퍼 ───────────────────────────────────────────────────────────────────

    /**
     * 텍스트에서 닫는 태그 뒤에 마침표나 특정 구두점이 붙어있는 경우,
     * 해당 구두점을 닫는 태그 앞(내부)으로 이동시킵니다.
     * 예: `</b>.` → `.</b>`
     */
    private fun movePunctuationInsideTags(text: String): String {
        // A regex pass moves runs of periods before a closer. A scan then catches periods the
        // regex leaves behind. For example, "</b>.</b>." becomes ".</b>.</b>" after the regex and
        // "..</b></b>" after the scan.
        var result = text
        val punctuationList = setOf('.')

        for (tag in ALL_TAGS) {
            val close = tag.close
            Regex(close)
            val punctPattern = punctuationList.joinToString("")
            // The closer text is used unescaped. It holds only '<', '/', letters and '>', which
            // are all literal in a regex.
            val regex = Regex("($close)([$punctPattern]+)")

            result = regex.replace(result) { match ->
                val tagPart = match.groups[1]?.value ?: ""
                val punctPart = match.groups[2]?.value ?: ""
                val openTagPart = tagPart.replace("</", "<")
                punctPart + tagPart
            }

            var searchIdx = 0
            while (true) {
                val idx = result.indexOf(close, searchIdx)
                if (idx == -1) break

                val nextIdx = idx + close.length
                if (nextIdx < result.length && result[nextIdx] in punctuationList) {
                    val punct = result[nextIdx]
                    val before = result.substring(0, idx)
                    val after = result.substring(nextIdx + 1)
                    result = before + punct + close + after
                    // The search resumes just past the moved closer.
                    searchIdx = idx + close.length + 1
                } else {
                    searchIdx = nextIdx
                }
            }
        }
        return result
    }

    /**
     * Empty, null or unparseable input gives Color.Unspecified, which adds no color.
     */
    private fun parseComposeColor(param: String?): Color {
        if (param.isNullOrEmpty()) return Color.Unspecified
        return try {
            Color(android.graphics.Color.parseColor(param))
        } catch (_: Exception) {
            Color.Unspecified
        }
    }

    /**
     * Returns null for empty, null or unparseable input, and callers then skip the span.
     */
    private fun parseHexColor(param: String?): Int? {
        if (param.isNullOrEmpty()) return null
        return try {
            android.graphics.Color.parseColor(param)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Keeps the RGB bits and replaces the alpha byte. For example, 0.25 gives (0.25 * 255).toInt()
     * = 63 = 0x3F.
     */
    private fun Int.applyAlpha(alpha: Float): Int {
        val a = (alpha.coerceIn(0f, 1f) * 255).toInt() and 0xFF
        return (this and 0xFFFFFF) or (a shl 24)
    }

    /**
     * start and end are offsets into the tag-free text, with end exclusive. param is non-null only
     * for tags that take a parameter.
     */
    data class TagRange(
        val tag: TagDef,
        val param: String?,
        val start: Int,
        val end: Int,
    )

    /**
     * Only positions strictly after fromIdx move, so a range ending exactly at the removal point
     * keeps its end. For example, removing 4 chars at index 4 turns 0..8 into 0..4.
     */
    private fun adjustRanges(ranges: MutableList<TagRange>, fromIdx: Int, delta: Int) {
        for (i in ranges.indices) {
            val r = ranges[i]
            ranges[i] = r.copy(
                start = if (r.start > fromIdx) r.start + delta else r.start,
                end = if (r.end > fromIdx) r.end + delta else r.end,
            )
        }
    }

    // ─── [Advanced] BoundaryPaddingSpan (비트맵 없는 순수 여백 Span) ──────────────

    class BoundaryPaddingSpan(
        val leadingPx: Int,
        val trailingPx: Int,
    ) : ReplacementSpan() {

        /**
         * The width is the covered text plus both paddings, truncated to an Int. fm is left
         * untouched, so line height still comes from the font.
         */
        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val segWidth = (if (text != null) paint.measureText(text, start, end) else 0f)
            return (segWidth + leadingPx + trailingPx).toInt()
        }

        /**
         * A ReplacementSpan draws its own text, so the first ForegroundColorSpan's color is
         * applied by hand. The text is drawn shifted right by leadingPx, and the paint color is
         * restored afterwards.
         */
        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            if (text == null) return
            val spannedText = text as? Spanned
            val fgColor = spannedText?.getSpans(start, end, ForegroundColorSpan::class.java)?.firstOrNull()?.foregroundColor

            val origColor = paint.color
            if (fgColor != null) paint.color = fgColor

            try {
                canvas.drawText(text, start, end, x + leadingPx, y.toFloat(), paint)
            } finally {
                paint.color = origColor
            }
        }
    }

    /**
     * This span is attached to whole lines but draws only behind highlightStart..highlightEnd,
     * clipped to each line passed to drawBackground.
     */
    class TightLineBackgroundSpan(
        private val bgColor: Int,
        private val highlightStart: Int,
        private val highlightEnd: Int,
        private val isBold: Boolean
    ) : LineBackgroundSpan {

        /**
         * Copies the paint and applies every overlapping MetricAffectingSpan, such as
         * FakeBoldSpan, StyleSpan or RelativeSizeSpan, so measurement matches layout.
         */
        private fun styledPaint(spanned: Spanned, paint: Paint, from: Int, to: Int): TextPaint {
            val tp = TextPaint(paint)
            for (span in spanned.getSpans(from, to, MetricAffectingSpan::class.java)) span.updateMeasureState(tp)
            return tp
        }

        private fun measureStyled(spanned: Spanned, paint: Paint, from: Int, to: Int): Float {
            var total = 0f
            var i = from
            while (i < to) {
                // Splits at metric-span boundaries so each run is measured with its own styles.
                val next = spanned.nextSpanTransition(i, to, MetricAffectingSpan::class.java)
                total += styledPaint(spanned, paint, i, next).measureText(spanned, i, next)
                i = next
            }
            return total
        }

        /**
         * Padding spans widen their characters, so those parts are measured with getSize and the
         * rest with styled text. Spans are sorted by start, and any that overlap what was already
         * measured are skipped.
         */
        private fun measureRunWithReplacements(
            text: CharSequence, paint: Paint, from: Int, to: Int
        ): Float {
            if (from >= to) return 0f
            // Text without spans is measured with the plain paint.
            val spanned = text as? Spanned ?: return paint.measureText(text, from, to)

            val replacements = spanned.getSpans(from, to, BoundaryPaddingSpan::class.java)
            if (replacements.isEmpty()) return measureStyled(spanned, paint, from, to)

            var total = 0f
            var cursor = from
            val sorted = replacements.sortedBy { spanned.getSpanStart(it) }

            for (r in sorted) {
                val s = spanned.getSpanStart(r).coerceAtLeast(from)
                val e = spanned.getSpanEnd(r).coerceAtMost(to)
                if (s >= e || s < cursor) continue

                if (s > cursor) total += measureStyled(spanned, paint, cursor, s)
                total += r.getSize(styledPaint(spanned, paint, s, e), text, s, e, null).toFloat()
                cursor = e
            }

            if (cursor < to) total += measureStyled(spanned, paint, cursor, to)
            return total
        }

        override fun drawBackground(
            canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int,
            baseline: Int, bottom: Int, text: CharSequence,
            start: Int, end: Int, lineNumber: Int
        ) {
            // Lines that do not contain part of the highlight draw nothing.
            val actualStart = maxOf(highlightStart, start)
            val actualEnd = minOf(highlightEnd, end)
            if (actualStart >= actualEnd) return

            val origColor = paint.color
            val origStyle = paint.style

            try {
                // For bold, a fake-bold copy is used for the highlight's bounds and width. The x
                // offset before it is measured with the line's own paint.
                val targetPaint = if (isBold) {
                    Paint(paint).apply { isFakeBoldText = true }
                } else {
                    paint
                }
                // getTextBounds gives the glyph box relative to the baseline, with top negative,
                // so the rectangle hugs the glyphs instead of the full line height.
                val highlightText = text.subSequence(actualStart, actualEnd).toString()
                val bounds = Rect()
                targetPaint.getTextBounds(highlightText, 0, highlightText.length, bounds)

                val xStart = left + measureRunWithReplacements(text, paint, start, actualStart)
                val widthHighlight = measureRunWithReplacements(text, targetPaint, actualStart, actualEnd)

                // Values are rounded outward to whole pixels. For example, baseline 100 with
                // bounds -22..6 gives a rectangle from 78 to 106.
                val finalTop = floor((baseline + bounds.top).toFloat())
                val finalBottom = ceil((baseline + bounds.bottom).toFloat())

                // The shared paint's color and style are changed only for this fill and restored
                // in finally, because the layout reuses the paint to draw text.
                paint.color = bgColor
                paint.style = Paint.Style.FILL
                canvas.drawRect(xStart, finalTop, xStart + widthHighlight, finalBottom, paint)
            } finally {
                paint.color = origColor
                paint.style = origStyle
            }
        }
    }
}
