package lib.wordbit.utils

import android.view.View
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemData3
import lib.wordbit.data.data3.ItemDataHanja
import lib.page.core.util.UiUtil as CoreUiUtil

/**
 * The app's view and text helpers. Sizes, numbering, number formatting and the click animation are
 * the core's (lib.page.core.util.UiUtil); the rest put the texts of an item together for the cards.
 */
object UiUtil {
    private const val FADE_MILLIS = 200L

    // ------------------ sizes (the core's) ------------------ //

    @JvmStatic
    fun dpToPx(dp: Int): Int = CoreUiUtil.getPixel(dp)
    fun dp(dp: Int): Int = dpToPx(dp)
    fun v(dp: Int): Int = dpToPx(dp)
    fun getPixel(dp: Int): Int = dpToPx(dp)

    // ------------------ numbers and numbering (the core's) ------------------ //

    fun formatNumber(number: Int): String = CoreUiUtil.getDecimal(number)
    fun formatCount(number: Int): String = CoreUiUtil.getDecimal(number)
    fun getNumberingText(text: String?): String = CoreUiUtil.getNumberingText(text.orEmpty())
    fun getNumberingText1ine(text: String?): String = CoreUiUtil.getNumberingText1ine(text.orEmpty())
    // Lists of entries (meanings, examples) are numbered as their lines.
    fun getNumberingText(list: List<*>?): String = getNumberingText(list2Text(list))
    fun getNumberingText1ine(list: List<*>?): String = getNumberingText1ine(list2Text(list))

    /** The lines of the text joined on one line, separated by commas. */
    fun getOneLineText(text: String?): String =
        text.orEmpty().split("\n").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ")

    // ------------------ click and show animations ------------------ //

    fun animateClick(view: View) = CoreUiUtil.animateIcon(view)
    fun applyClickEffect(view: View) = CoreUiUtil.animateIcon(view)
    fun bounce(view: View) = CoreUiUtil.animateIcon(view)
    fun bounceView(view: View) = CoreUiUtil.animateIcon(view)
    fun playClickAnimation(view: View) = CoreUiUtil.animateIcon(view)

    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_MILLIS).start()
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(FADE_MILLIS).withEndAction { view.visibility = View.GONE }.start()
    }

    /** Shows the view after the delay (milliseconds). */
    fun showView(view: View, delay: Long) {
        view.postDelayed({ fadeIn(view) }, delay)
    }

    fun hideView(view: View, delay: Long) {
        view.postDelayed({ fadeOut(view) }, delay)
    }

    fun showBubble(view: View, delay: Long) = showView(view, delay)
    fun hideBubble(view: View, delay: Long) = hideView(view, delay)

    /**
     * The today-count bubble with its memo field: the bubble is shown after the delay, the memo
     * field keeps the visibility its own binder gives it; hiding hides both.
     */
    fun showBubble(bubble: View, memo: View, delay: Long) = showView(bubble, delay)
    fun hideBubble(bubble: View, memo: View, delay: Long) {
        hideView(bubble, delay)
        hideView(memo, delay)
    }

    /** A soft pulse, repeated until stopAnimation. */
    fun startAnimation(view: View) {
        view.animate().scaleX(1.05f).scaleY(1.05f).setDuration(600).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(600).withEndAction {
                if (pulsing[view] == true) startAnimation(view)
            }.start()
        }.start()
        pulsing[view] = true
    }

    fun stopAnimation(view: View) {
        pulsing.remove(view)
        view.animate().cancel()
        view.scaleX = 1f
        view.scaleY = 1f
    }

    private val pulsing = java.util.WeakHashMap<View, Boolean>()

    // ------------------ texts of an item ------------------ //

    /** The text a card shows as the item's main word. */
    fun displayContent(item: Item3): String = item.getDisplayText()
    fun findDisplayText(item: Item3, plain: Boolean): String = item.getDisplayText()
    fun findMainText(item: Item3): String = item.getDisplayText()
    fun mainWordText(item: Item3?): String = item?.getPlainWord().orEmpty()
    fun getHackText(item: Item3): String = item.getDisplayText()

    /** The main text, or null when the item has none of its own (the caller falls back). */
    fun getMainText(item: Item3?): String? = item?.getItemData()?.spelling?.ifEmpty { null }
    fun getMainWordText(item: Item3?): String? = getMainText(item)
    fun getChoiceWordText(item: Item3?): String? = getMainText(item)
    fun alternateContent(item: Item3?, plain: Boolean): String? = getMainText(item)

    /** The text spoken for the item: a hanja's reading, else its pronunciation or main content. */
    fun getMainTextForVoice(item: Item3?, plain: Boolean): String? {
        val data = item?.getItemData() ?: return null
        if (data is ItemDataHanja) return data.ttsContent.ifEmpty { null }
        return data.getPronunciationOrMainContent().ifEmpty { null }
    }

    fun getVoiceMainText(item: Item3?, plain: Boolean): String? = getMainTextForVoice(item, plain)
    fun ttsText(item: Item3, plain: Boolean): String = getMainTextForVoice(item, plain) ?: item.getPlainWord()

    /** The tagged main text of the item (its raw content). */
    fun getTag(item: Item3?): String? = item?.getWord()
    fun getTag2(item: Item3?, plain: Boolean): String? = item?.getWord()

    // ------------------ lists of texts ------------------ //

    /** The entries one a line. */
    fun list2Text(list: List<*>?): String = list.orEmpty().joinToString("\n") { it.toString() }
    fun listToText(list: List<*>?): String = list2Text(list)
    fun joinExamples(list: List<*>?): String = list2Text(list)
    fun joinMeaningsLines(list: List<*>?): String = list2Text(list)
    fun buildAnswerText(lines: List<*>?): String = list2Text(lines)
    fun getExplainText(lines: List<*>?): String? = list2Text(lines)
    fun formatMeaning(list: List<*>?): CharSequence = list2Text(list)
    fun formatMeaning(text: String?): CharSequence = text.orEmpty()

    /** The entries on one line, separated by commas. */
    fun joinWords(list: List<*>?): String = list.orEmpty().joinToString(", ") { it.toString() }
    fun getGrammarText(list: List<*>?): String = joinWords(list)
    fun grammarText(list: List<*>?): String = joinWords(list)
    fun formatGrammar(list: List<*>?): CharSequence = joinWords(list)

    /** The first entries only, one a line. */
    fun truncateText(list: List<*>?, count: Int): String = list2Text(list.orEmpty().take(count))
    fun formatList(list: List<*>?, count: Int): String = joinWords(list.orEmpty().take(count))
    /** A text of entries one a line, as a list. */
    fun formatList(text: String?, count: Int): String = formatList(text.orEmpty().lines().filter { it.isNotBlank() }, count)

    fun firstText(list: List<*>?): String? = list.orEmpty().firstOrNull()?.toString()
    fun getConciseText(list: List<*>?): String = firstText(list).orEmpty()

    /** The meanings of an item, one a line. */
    fun joinMeanings(data: ItemData3?): String = list2Text(data?.meanings)

    fun joinMeanings(list: List<*>?): String = list2Text(list)

    /** Pattern lines as a list under the pattern, each on its own line after a bullet. */
    fun createInvader(patterns: List<*>?): CharSequence =
        patterns.orEmpty().joinToString("\n") { "\u2022 $it" }

    // ------------------ single texts ------------------ //

    fun formatText(text: String?): CharSequence = TagsHandler.applyTags(text)
    fun meaningText(text: String?): String = getOneLineText(text)
    fun meaningText(list: List<*>?): String = meaningText(list2Text(list))

    /** The first meaning only. */
    fun shortMeaningText(text: String?): String = text.orEmpty().split("\n", ",").first().trim()
    fun shortMeaningText(list: List<*>?): String = shortMeaningText(list2Text(list))

    /** The sentence with its tagged part blanked out, as a question. */
    fun toQuestionText(text: String?): String =
        Regex("<(fg|b)[^>]*>.*?</\\1>").replace(text.orEmpty()) { "_".repeat(TagsHandler.removeTags(it.value).length.coerceAtLeast(3)) }
}
