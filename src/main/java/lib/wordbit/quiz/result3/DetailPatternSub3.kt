/*
 * Fills the pattern-detail panel of a quiz result block from an Item3 whose data is an
 * ItemDataPattern. bindResultBlock must run first: it stores the result block, its item and the
 * view references from the nested binding, hides the optional sections and the report button, and
 * applies theme colours and a font. bindPattern then shows or hides the whole container by item
 * type and, for a pattern, fills explanation, short form, info box, vocabulary and reminder. Each
 * section is made visible only when its data is non-empty. The text is built from spans: bold for
 * words, a sub colour for notes, and an oval image in place of bullet markers.
 */
package lib.wordbit.quiz.result3

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import lib.page.core.BaseApplication2
import lib.page.core.util.TextUtil
import lib.wordbit.PatternInfobox
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.databinding.LayoutQuizResultDetailPatternBinding
import lib.wordbit.utils.UiUtil

class DetailPatternSub3 {
    private lateinit var resultBlock: ResultBlock3
    private lateinit var data: ResultData
    lateinit var item: Item3
    lateinit var binding: LayoutQuizResultDetailPatternBinding

    lateinit var textExplanation: TextView
    lateinit var textShortForm: TextView
    lateinit var textVocabulary: TextView
    lateinit var layoutVocabulary: LinearLayout
    lateinit var layoutShortForm: LinearLayout
    lateinit var layoutExplanation: LinearLayout

    lateinit var layoutReminder: LinearLayout
    lateinit var textReminder: TextView


    lateinit var containerDetailPattern: LinearLayout
    lateinit var patternInfobox: PatternInfobox
    lateinit var headerShortFormPattern: TextView
    lateinit var headerReminderPattern: TextView
    lateinit var headerVocabularyPattern: TextView
    lateinit var headerExplanation: TextView
    lateinit var buttonReportError: Button

    /**
     * Reads the lateinit fields set in bindResultBlock, so calling it earlier throws
     * UninitializedPropertyAccessException.
     */
    fun bindPattern() {
        if (item.type == Item3.TYPE.PATTERN) {
            containerDetailPattern.visibility = View.VISIBLE
            // The cast assumes that every PATTERN item carries an ItemDataPattern; any other data
            // type throws ClassCastException here.
            val data = item.itemData as ItemDataPattern
            bindExplanation(data) // 설명 표기
            bindShortForm(data) // 약술 표기
            bindInfobox(data)
            bindVocabulary(data)
            bindReminder(data)
        } else {
            containerDetailPattern.visibility = View.GONE
        }
    }

    /**
     * One foreground colour span covers the whole string, from 0 to its length.
     */
    private fun createSubColorText(content: String): SpannableString {
        val obj = SpannableString(content)
        obj.setSpan(
            ForegroundColorSpan(
                BaseApplication2.appContext.resources.getColor(R.color.text_sub)
            ),
            0, obj.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return obj
    }

    // 설명 코멘트 바인딩
    private fun bindExplanation(data: ItemDataPattern) {
        val comment = data.source
        if (!TextUtils.isEmpty(comment)) {
            layoutExplanation.visibility = View.VISIBLE
            textExplanation.text = comment
        } else {
            layoutExplanation.visibility = View.GONE
        }
    }

    /**
     * 주의사항에 대한 처리
     * pattern 이 주의사항을 가지고 있을때
     */
    private fun bindLinkedPattern(dataPattern: ItemDataPattern) {
        // The reminder id is resolved through WordBitItemManager; when no item is found, the
        // reminder section is hidden instead of shown.
        val reminderId = dataPattern.reminderId
        val _data = WordBitItemManager.getItemById(reminderId)
        if (_data != null) {
            layoutReminder.visibility = View.VISIBLE
            // Assumes that the linked item is also a pattern; the text is built as the bold plain
            // word, then the examples on a new line, then the source in the sub colour on another
            // line.
            val data = _data.itemData as ItemDataPattern
            val builder = SpannableStringBuilder()
            // 먼저 word 정보
            val boldSpan = StyleSpan(Typeface.BOLD)
            val plain = SpannableString(_data.plainWord)
            plain.setSpan(
                boldSpan,
                0, plain.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(plain)

            // 그 다음 단계로 pattern 정보인데 여러개  정보가 있어야 한다.
            if (data.examples.size > 0) {
                builder.append("\n")
                val patterns = data.examples
                builder.append(UiUtil.createInvader(patterns))
            }

            // 설명 정보 표기 하기.
            if (!TextUtils.isEmpty(data.source)) {
                builder.append("\n")
                builder.append(createSubColorText(data.source))
            }
            // Blocks whose data is empty are skipped along with their newline, so the text never
            // starts or ends with an empty line.
            textReminder.text = builder
        } else {
            layoutReminder.visibility = View.GONE
        }
    }

    /**
     * 여기서 분기 한다
     */
    private fun bindReminder(pattern: ItemDataPattern) {
        // Only ids above zero count as a link, so zero or a negative id hides the section without
        // any lookup.
        val patternReminderId = pattern.reminderId
        if (patternReminderId > 0) {
            bindLinkedPattern(pattern)
        } else {
            layoutReminder.visibility = View.GONE
        }
    }

    // 약술 바인딩
    private fun bindShortForm(data: ItemDataPattern) {
        val text = data.altSource
        if (!TextUtils.isEmpty(text)) {
            layoutShortForm.visibility = View.VISIBLE
            val builder = SpannableStringBuilder()
            // Trailing empty lines are dropped, while empty lines in the middle are kept:
            // "a\nb\n\n" splits into ["a","b","",""], indexOfLast finds index 1 and take(2) leaves
            // ["a","b"]. A text made only of newlines leaves no lines, so the section is shown
            // with empty text.
            var items = text.split(Regex("\n"))
            val nonBlankIdx = items.indexOfLast { it.isNotEmpty() }
            items = items.take(nonBlankIdx + 1)
            val textArray = items.toTypedArray()
            // A single line is shown as it is, with no bullet; two or more lines each get a
            // bullet.
            if (textArray.size == 1) {
                builder.append(textArray[0])
            } else if (textArray.size > 1) {
                var value: String
                for (position in textArray.indices) {
                    val spanOval = ImageSpan(
                        BaseApplication2.appContext,
                        R.drawable.oval_3,
                        DynamicDrawableSpan.ALIGN_BASELINE
                    )
                    // The span covers index 0 to 1, so the oval drawable replaces the "*" and the
                    // following space stays as the gap before the text.
                    value = "* " + textArray[position]
                    val star = SpannableString(value)
                    star.setSpan(
                        spanOval,
                        0,
                        1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Newlines go only between lines, so the builder never ends with one.
                    if (position > 0) {
                        builder.append("\n")
                    }
                    builder.append(star)
                }
            }
            textShortForm.text = builder
        } else {
            layoutShortForm.visibility = View.GONE
        }
    }

    /**
     * 인포 박스 바인딩
     */
    private fun bindInfobox(dataPattern: ItemDataPattern) {
        // The parameter is not used; the info box receives the whole item.
        patternInfobox.setItem(item)
    }


    // 어휘항목 바인딩
    private fun bindVocabulary(dataPattern: ItemDataPattern) {
        // Each entry is read by position: [0] is the word and [1] is its description, which must
        // be a CharSequence or the cast throws.
        val items = dataPattern.items
        if (items.size > 0) {
            layoutVocabulary.visibility = View.VISIBLE
            val builder = SpannableStringBuilder()
            for (i in items.indices) {
                if (i > 0) {
                    builder.append("\n")
                }
                val data = items[i]

                // 굳은 글자로 바꿈.
                val boldSpan = StyleSpan(Typeface.BOLD)

                // 단어
                val plain = SpannableString(data[0].toString() + "   ")
                plain.setSpan(
                    boldSpan,
                    0, plain.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.append(plain)

                // 설명
                builder.append(data[1] as CharSequence)
            }
            textVocabulary.text = builder
        } else {
            layoutVocabulary.visibility = View.GONE
        }
    }

    /**
     * Called once from bindResultBlock: it sets the report button's colour and the Quicksand-Bold
     * asset font, then styles the sections.
     */
    private fun applyTheme() {
        buttonReportError.setTextColor(ThemeManager.getErrorReportColor())
        TextUtil.applyFontFromAsset(buttonReportError, "font/Quicksand-Bold.ttf")
        applyThemeColors()
    }

    private fun applyThemeColors() {
        ThemeManager.applyDetailHeaderStyle(headerExplanation)
        // Each boxed section makes its own getBackgroundDrawable call instead of sharing one
        // reference.
        layoutShortForm.background = ThemeManager.getBackgroundDrawable()
        layoutVocabulary.background = ThemeManager.getBackgroundDrawable()
        layoutReminder.background = ThemeManager.getBackgroundDrawable()
        ThemeManager.applyInfoHeaderStyle(headerShortFormPattern)
        ThemeManager.applyInfoHeaderStyle(headerVocabularyPattern)
        ThemeManager.applyInfoHeaderStyle(headerReminderPattern)

        // 본문.
        textExplanation.setTextColor(ThemeManager.getTextNorColor())
        textShortForm.setTextColor(ThemeManager.getModelTextColor())
        textVocabulary.setTextColor(ThemeManager.getModelTextColor())
        textReminder.setTextColor(ThemeManager.getModelTextColor())
    }

    /**
     * Entry point that must precede bindPattern: it resolves every view field from the
     * detail-pattern binding nested under containerRight, mostly through fieldPatternDetail.
     */
    fun bindResultBlock(resultBlock: ResultBlock3) {
        this.resultBlock = resultBlock
        this.data = resultBlock.resultData
        this.item = data.item
        this.binding = resultBlock.binding.containerRight.containerDetailPattern

        this.patternInfobox = PatternInfobox(binding.fieldPatternDetail.containerPatternInfobox)
        this.containerDetailPattern = binding.root
        this.headerExplanation = binding.headerExplanation
        this.layoutExplanation = binding.layoutExplanation
        this.textExplanation = binding.textExplanation
        this.headerShortFormPattern = binding.fieldPatternDetail.headerShortFormPattern
        this.headerReminderPattern = binding.fieldPatternDetail.headerReminderPattern
        this.headerVocabularyPattern = binding.fieldPatternDetail.headerVocabularyPattern
        this.layoutShortForm = binding.fieldPatternDetail.layoutShortFormPattern
        this.textShortForm = binding.fieldPatternDetail.textShortFormPattern
        this.layoutVocabulary = binding.fieldPatternDetail.layoutVocabularyPattern
        this.textVocabulary = binding.fieldPatternDetail.textVocabularyPattern
        this.layoutReminder = binding.fieldPatternDetail.layoutReminderPattern
        this.textReminder = binding.fieldPatternDetail.textReminderPattern
        // The report button comes from an included layout whose root is cast to Button.
        this.buttonReportError = binding.fieldPatternDetail.buttonReportErrorPattern.root as Button

        // Sections start hidden and are shown again only by the bind methods. Nothing in this
        // class shows the report button, so it stays hidden.
        hideAllLayouts()
        applyTheme()
    }

    private fun hideAllLayouts() {
        layoutExplanation.visibility = View.GONE
        layoutShortForm.visibility = View.GONE
        layoutVocabulary.visibility = View.GONE
        layoutReminder.visibility = View.GONE
        buttonReportError.visibility = View.GONE
    }

}
