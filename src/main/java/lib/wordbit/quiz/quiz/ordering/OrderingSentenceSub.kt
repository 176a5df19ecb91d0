/*
 * Runs a word-ordering quiz on the sentence layout, with the same flow as the pattern variant.
 * onBind passes the question, answer, hint and example-row views to OrderingSub and sets the
 * handlers: a tap on the answer deletes through onDelete and the hint button calls onHintClick.
 * setupWords decides whether the quiz text is one word or a sentence and stores that in
 * singleWord, which getAnswer later uses to pick how spaces are handled. startQuiz records
 * TYPE.ORDERING_SENTENCE in QuizUtil before handing off to the base class.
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

open class OrderingSentenceSub: OrderingSub() {

    lateinit var binding: LayoutQuizContentBinding
    /**
     * Set by setupWords from the quiz text and read by getAnswer, so its value depends on
     * setupWords having run for the current item.
     */
    private var singleWord = false

    override fun onBind(fragment: QuizFragment){
        super.onBind(fragment)
        // The binding is taken from the fragment after super.onBind, and the base class needs the
        // four views set before getAnswerView and getHintButton are used.
        binding = fragment.binding.fieldQuiz.containerQuizContent
        super.setQuestionView(binding.layoutQuizTypeOrderingSentence.textQuestion)
        super.setUserAnswerView(binding.layoutQuizTypeOrderingSentence.textUserAnswer)
        super.setHintButton(binding.layoutQuizTypeOrderingSentence.buttonHint)
        super.setExampleRowsLayout(binding.layoutQuizTypeOrderingSentence.layoutExampleRows)

        getAnswerView().onThrottleClick{
            CLog.e("onDelete Click Sentence")
            onDelete()
        }
        getHintButton().onThrottleClick{
            onHintClick(it)
        }
    }

    override fun setupWords(): Int {
        val sentence = getQuizText()
        // Only a space after index 0 selects a sentence split. For example, "take off" has a space
        // at 4 and gives [take, off], so the method returns 2, while "apple" goes to splitWord.
        if(sentence.indexOf(" ")>0){
            singleWord = false
            setWords(splitSentence(sentence))
        }else {
            singleWord = true
            setWords(splitWord(sentence))
        }
        return getWords().size
    }

    override fun bindItem(quizItem: Item3) {
        val item = quizItem.itemData
        val word= quizItem.rawContent
        setContent(word)
        // The first example is used as the example line.
        setExample(item.examples[0])
    }

    override fun startQuiz(quizItem: Item3) {
        // The type is recorded before super.startQuiz, so it is already set when the base flow
        // starts.
        QuizUtil.setQuizType(TYPE.ORDERING_SENTENCE)
        super.startQuiz(quizItem)
    }

    override fun updateAnswerState() {
        CLog.e("updateAnswerState")
        val buff = SpannableStringBuilder()
        for(i in 0 until getWordCount()){
            val word = getQuestionWords()[i]
            // The blank-word test comes first, so a word equal to the blank word takes the blank
            // colour even when its index is in the answered set.
            if(!TextUtils.equals(getBlankWord(), word)){
                // Answered words are appended with no span; words not yet answered keep the
                // question colour.
                if(getAnsweredIndexes().any{ it.toInt() == i }){
                    buff.append(word)
                }else{
                    val colorSpan = ForegroundColorSpan(ThemeManager.getQuizQuestionColor())
                    buff.append(word, colorSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }else{
                val blankSpan = ForegroundColorSpan(ThemeManager.getQuizBlankColor())
                buff.append(word, blankSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // A space follows every word, including the last one.
            buff.append(" ")
        }
        super.setQuestionText(buff)
    }




    /**
     * For single words all spaces are removed, so "d o g" becomes "dog". For sentences only the
     * leading and trailing whitespace is trimmed.
     */
    open fun getAnswer(): String {
        if(singleWord){
            val answer = getAnswerView().text.toString()
            return answer.replace(" ".toRegex(), "")
        }else{
            val text = getAnswerView().text.toString()
            return text.trim()
        }
    }

    private fun splitSentence(sentence: String): ArrayList<String> {
        val splitPattern = " ".toRegex()
        // A limit of 0 in Kotlin's Regex.split means no limit, so trailing empty strings stay in
        // the result until the backward walk removes them.
        val split_result = splitPattern.split(sentence, 0)
        // trailing empty parts are dropped; nothing but empty parts gives an empty list
        var words: List<String> = emptyList()
        if(split_result.isNotEmpty()){
            val iterator: ListIterator<String> = split_result.listIterator(split_result.size)
            while (iterator.hasPrevious()) {
                val item: String = iterator.previous()
                if (item.isEmpty()) continue
                // nextIndex after previous() equals the index of the last non-empty part. For
                // example, "a b  " splits to ["a", "b", "", ""]; the walk stops at index 1 and
                // take(2) gives [a, b].
                words = split_result.take(iterator.nextIndex()+1)
                break
            }
        }
        return ArrayList(words)
    }

}
