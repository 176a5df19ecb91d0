/*
 * Fills the header card from either an example sentence or the word item, setting the main text,
 * pronunciation line and meaning. A non-null sentence takes precedence. The item is read only when
 * the sentence is null.
 */
package lib.wordbit.aichat.ui

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import lib.page.core.util.CLog
import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.TagsHandler

suspend fun ResponseGptFragment.showCurItem3(pair: Pair<Item3?, ExampleSentence?>) {
    val (item, sentence) = pair

    if (sentence != null) {
        binding.txtContent.text = sentence.sentence
        val str = SpannableString(sentence.sentence)
        val n0 = str.indexOf(sentence.sentenceSpan, ignoreCase = false)
        if (n0 != -1) {
            str.setSpan(
                ForegroundColorSpan(Color.parseColor("#4ed3f6")),
                n0,
                n0 + sentence.sentenceSpan.length,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.txtContent.text = str

        // The pronunciation view is hidden when the text is blank, but its text is still set.
        binding.txtSub.isVisible = sentence.pronunciation.isNotBlank()
        binding.txtSub.text = TagsHandler.convertTags(sentence.pronunciation)

        binding.txtMean.text = sentence.mean

    } else {
        // The item is forced non-null here, so a pair with both values null throws.
        binding.txtContent.text = TagsHandler.convertTags(item!!.content)

        // Strips markup tags and then square brackets, so "[<b>rʌn</b>]" becomes "rʌn".
        var pronunciation =
            item.itemData.pronunciation().toString().replace("<[^>]*>".toRegex(), "") // 태그 제거
                .replace("[", "").replace("]", "")

        CLog.d("GHLEE", "pronunciation $pronunciation")

        val str = SpannableString(pronunciation)

        val color = Color.parseColor("#1C2D3F")
        // Each '|' gets its own one-character colour span, and the search restarts just past the
        // previous match.
        var idx = str.indexOf('|')
        while (idx >= 0) {
            str.setSpan(ForegroundColorSpan(color), idx, idx + 1, SPAN_EXCLUSIVE_EXCLUSIVE)
            idx = str.indexOf('|', startIndex = idx + 1)
        }

        binding.txtSub.isVisible = str.isNotBlank()
        binding.txtSub.text = str

        binding.txtMean.text = item.itemData.meanings.firstOrNull()?.let { TagsHandler.convertMeaning(it, false) }

        // Non-word items hide both example sections; word items leave them as they are.
        if (item.type != Item3.TYPE.WORD) {
            binding.fieldExampleWord.isVisible = false
            binding.fieldExampleSentence.isVisible = false
        }
    }
}
