/*
 * Runs a word-ordering quiz on the pattern layout, reusing the flow in OrderingSub. onBind hands
 * the layout's question, answer, hint and example-row views to the base class and sets two click
 * handlers: a tap on the answer calls onDelete and the hint button calls onHintClick. setupWords
 * splits the quiz text into words and records in singleWord which split it used. getAnswer reads
 * that flag, so setupWords must run before it. updateAnswerState redraws the question with colour
 * spans each time the answer state changes.
 */
package lib.wordbit.quiz.quiz.ordering

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.databinding.LayoutQuizContentBinding
import lib.wordbit.quiz.QuizFragment
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.QuizUtil.TYPE

open class OrderingPatternSub: OrderingSub() {

    lateinit var binding: LayoutQuizContentBinding
    /**
     * True when the quiz text has no space past its first character. setupWords sets it and
     * getAnswer reads it.
     */
    private var singleWord = false

    /**
     * The setters must run before the click handlers are attached, because getAnswerView and
     * getHintButton return the views set here.
     */
    override fun onBind(fragment: QuizFragment) {
        super.onBind(fragment)
        binding = fragment.binding.fieldQuiz.containerQuizContent
        super.setQuestionView(binding.layoutQuizTypeOrderingPattern.textQuestion)
        super.setUserAnswerView(binding.layoutQuizTypeOrderingPattern.textUserAnswer)
        super.setHintButton(binding.layoutQuizTypeOrderingPattern.buttonHint)
        super.setExampleRowsLayout(binding.layoutQuizTypeOrderingPattern.layoutExampleRows)

        getAnswerView().onThrottleClick {
            CLog.e("onDelete Click Pattern  $it")
            onDelete()
        }
        getHintButton().onThrottleClick {
            onHintClick(it)
        }

    }

    override fun setupWords(): Int {
        val sentence = getQuizText()
        // A check of > 0 rather than >= 0 means text that starts with a space counts as a single
        // word. For example, " a b" gives index 0 and goes to splitWord. "go on" gives index 2 and
        // becomes [go, on], so the method returns 2.
        if (sentence.indexOf(" ") > 0) {
            singleWord = false
            setWords(splitSentence(sentence))
        } else {
            singleWord = true
            setWords(splitWord(sentence))
        }
        return getWords().size
    }

    override fun bindItem(quizItem: Item3) {
        val item = quizItem.itemData
        val word= quizItem.rawContent
        setContent(word)
        // A null or empty examples list gives an empty example instead of indexing into the list.
        val example = if(item.examples.isNullOrEmpty()) "" else item.examples[0]
        setExample(example)
    }

    override fun startQuiz(quizItem: Item3) {
        QuizUtil.setQuizType(TYPE.ORDERING_PATTERN)
        super.startQuiz(quizItem)
    }

    override fun updateAnswerState() {
        val buff = SpannableStringBuilder()
        // Each word is followed by a space, so the built text always ends with one. A word equal
        // to the blank word gets the blank colour, an answered index is drawn with no span and any
        // other word gets the question colour.
        for(i in 0 until getWordCount()){
            val word = getQuestionWords()[i]

            if(TextUtils.equals(getBlankWord(), word)){
                val blankSpan = ForegroundColorSpan(ThemeManager.getQuizBlankColor())
                buff.append(word, blankSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }else if(getAnsweredIndexes().any{ it.toInt() == i }){
                buff.append(word)
            }else{
                val colorSpan = ForegroundColorSpan(ThemeManager.getQuizQuestionColor())
                buff.append(word, colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            buff.append(" ")
        }
        super.setQuestionText(buff)
    }


    open fun getAnswer(): String {
        // In single-word mode every space is removed, so "c a t" becomes "cat". In sentence mode
        // only the ends are trimmed and the inner spaces are kept.
        if(singleWord){
            val answer = getAnswerView().text.toString()
            return answer.replace(" ".toRegex(), "")
        }else{
            val text = getAnswerView().text.toString()
            return text.trim()
        }
    }

    fun splitSentence(sentence: String): ArrayList<String> {
        val splitPattern = " ".toRegex()
        // Kotlin's Regex.split with limit 0 applies no limit and keeps trailing empty strings,
        // which is why the loop below strips them by hand.
        val split_result = splitPattern.split(sentence, 0)
        // trailing empty parts are dropped; nothing but empty parts gives an empty list
        var words: List<String> = emptyList()
        if(split_result.isNotEmpty()){
            // The iterator starts past the last element. After previous() returns an item,
            // nextIndex is that item's index, so take(nextIndex+1) keeps everything up to it. For
            // example, " a  b " splits to ["", "a", "", "b", ""]; the walk stops at "b" (index 3)
            // and returns ["", "a", "", "b"], keeping the leading and inner empty strings.
            val iterator: ListIterator<String> = split_result.listIterator(split_result.size)
            while (iterator.hasPrevious()) {
                val item: String = iterator.previous()
                if (item.isEmpty()) continue
                words = split_result.take(iterator.nextIndex()+1)
                break
            }
        }
        return ArrayList(words)
    }


}
