package lib.wordbit.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import lib.page.core.BaseApplication2
import lib.page.core.util.ComposeTagsHandler
import java.text.Normalizer

/**
 * Reads the markup of the content texts: `<b>`, `<i>`, `<u>`, `<sup>`, `<sub>`, `<br>`,
 * `<fg:#RRGGBB>` (text colour; `<fg:sc>` the highlight colour), `<bg:#RRGGBB>` (background) and
 * `<fs:0.8>` (relative size). The span forms turn it into styled text through the core's
 * ComposeTagsHandler, the String forms drop it. Reached bare, as instance/INSTANCE, getInstance() and Companion.
 */
object TagsHandler {
    @JvmField
    val instance: TagsHandler = this

    @JvmField
    val Companion: TagsHandler = this

    @JvmStatic
    fun getInstance(): TagsHandler = this

    /** Colour of `<fg>` and `<fg:sc>` runs. */
    const val HIGHLIGHT_COLOR = 0xFF2F80ED.toInt()

    private val tagRegex = Regex("<(/?)([a-zA-Z]+)(?::([^>]*))?>")

    // ------------------ plain text ------------------ //

    /** The text without its tags; `<br>` becomes a line break. */
    fun removeTags(src: String?): String {
        if (src == null) return ""
        return tagRegex.replace(src) { if (it.groupValues[2].equals("br", true)) "\n" else "" }
    }

    fun stripTags(src: String?): String = removeTags(src)
    fun convertTags(src: String?): String = removeTags(src)
    fun convertTags(src: String?, keep: Boolean): String = removeTags(src)
    fun handleTags(src: String?): String = removeTags(src)
    fun parseTag(src: String?): String = removeTags(src)
    fun toInputText(src: String?): String = removeTags(src)
    fun A(src: String?): String = removeTags(src)

    /** The plain text without accents (e.g. for speech): "café" gives "cafe". */
    fun getNoAccentText(src: String?): String =
        Normalizer.normalize(removeTags(src), Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")

    // ------------------ styled text ------------------ //

    /** The text with its tags turned into spans (the core's tag reader does the work). */
    fun applyTags(src: String?): Spanned = ComposeTagsHandler.applyTagsAsSpanned(src.orEmpty(), HIGHLIGHT_COLOR)
    fun applyTags(src: String?, keep: Boolean): Spanned = applyTags(src)

    fun formatTags(src: String?): CharSequence = applyTags(src)
    fun formatTags(src: String?, keep: Boolean): CharSequence = applyTags(src)
    fun formatHtml(src: String?): CharSequence = applyTags(src)
    fun parseTags(src: String?): CharSequence = applyTags(src)
    fun parseTags(src: String?, keep: Boolean, highlightColorRes: Int, normalColorRes: Int): CharSequence =
        highlightTags(src, keep, highlightColorRes, normalColorRes)
    /** With boldTags false, the bold of <b> tags is dropped and the other styles stay. */
    fun parseTags(src: String?, boldTags: Boolean): CharSequence {
        val spanned = android.text.SpannableString(applyTags(src))
        if (!boldTags) {
            spanned.getSpans(0, spanned.length, android.text.style.StyleSpan::class.java)
                .filter { it.style == android.graphics.Typeface.BOLD }
                .forEach { spanned.removeSpan(it) }
        }
        return spanned
    }
    fun parseTagsSimple(src: String?): CharSequence = applyTags(src)
    fun parseSup(src: String?): CharSequence = applyTags(src)
    fun toSpannable(src: String?): CharSequence = applyTags(src)
    fun toSpannable(src: String?, a: Boolean, b: Boolean): CharSequence = applyTags(src)
    fun toSpanned(src: String?): CharSequence = applyTags(src)
    fun toStyledText(src: CharSequence?, keep: Boolean): CharSequence = applyTags(src?.toString())
    fun toHtmlText(src: String?, keep: Boolean): CharSequence = applyTags(src)
    fun toDisplayText(src: String?): CharSequence = applyTags(src)
    fun toMeaningText(src: String?): CharSequence = applyTags(src)
    fun toPlainText(src: String?): String = removeTags(src)
    fun toPronunciation(src: String?): CharSequence = applyTags(src)
    fun stylePronunciation(src: String?): CharSequence = applyTags(src)
    fun styleText(src: String?, keep: Boolean): CharSequence = applyTags(src)
    fun getStyledText(src: String?): CharSequence = applyTags(src)
    fun getTagsText(src: String?): CharSequence = applyTags(src)
    fun convertMeaning(src: String?, keep: Boolean): CharSequence = applyTags(src)
    fun convertPronunciation(src: String?): CharSequence = applyTags(src)
    fun convertSymbol(src: String?): CharSequence = applyTags(src)

    /** Styled text in the given colours: `<fg>` runs in the highlight colour, the rest in normal. */
    fun highlightTags(src: String?, keep: Boolean, highlightColorRes: Int, normalColorRes: Int): CharSequence {
        val context = BaseApplication2.getAppContext()
        val highlight = ContextCompat.getColor(context, highlightColorRes)
        val normal = ContextCompat.getColor(context, normalColorRes)
        val out = SpannableStringBuilder(ComposeTagsHandler.applyTagsAsSpanned(src.orEmpty(), highlight))
        // the whole text in the normal colour; its higher priority puts it first, so tagged runs draw over it
        out.setSpan(ForegroundColorSpan(normal), 0, out.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE or (1 shl Spanned.SPAN_PRIORITY_SHIFT))
        return out
    }
}
