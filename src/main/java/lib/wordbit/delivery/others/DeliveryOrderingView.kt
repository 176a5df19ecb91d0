/*
 * Turns an example sentence, or its meaning, into a fill-in-the-blanks ordering quiz. The text is
 * split into words, or into single letters when it has no inner space, and some positions are
 * blanked; each blanked piece becomes a tappable chip. Tapping a chip or calling fillBlankByText
 * writes that piece into the next blank, and undoLastFill takes back the latest one. The filling
 * methods update mAnswerMap, mAnswerOrder and selectedExampleViews together, then call
 * refreshAnswerText, which rebuilds the coloured answer and passes it to listener, and
 * updateViewStates, which re-enables the unchosen chips. verifyAnswer rolls back answers from the
 * first wrong position onward and fills the correct piece into the first blank.
 */
package lib.wordbit.delivery.others

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent

import lib.page.core.util.CLog
import lib.page.core.util.TextUtil
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.R
import lib.wordbit.popup.Popup
import lib.wordbit.quiz.EXAMPLE_TYPE
import lib.wordbit.quiz.QuizUtil
import lib.wordbit.quiz.quiz.ordering.OrderingSub
import lib.wordbit.utils.RandomBox
import lib.wordbit.utils.UiUtil.dpToPx

@StabilityInferred(parameters = 0)
class DeliveryOrderingView constructor (context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Number of pieces in mOriginalList; every loop over answer positions runs from 0 up to this
     * bound.
     */
    var mSplitCount = 0
    /**
     * Set by splitWords: true means the pieces are letters, which selects spacedBlankMarker and
     * drops the spaces between pieces in the answer text.
     */
    var spellingQuiz = false
    /**
     * Only setExampleWithType sets this; it picks which colour resource refreshAnswerText uses for
     * blanks.
     */
    var exampleQuiz = false
    /**
     * Receives the rebuilt answer text and a flag that is true only when no blank remains.
     */
    var listener : ((SpannableStringBuilder, Boolean) -> Unit)? = null

    var mOriginalList = mutableListOf<String>()
    var exampleViews = mutableSetOf<TextView>()
    /**
     * Parallel to mAnswerOrder: entry j is the chip that filled position mAnswerOrder[j], so both
     * lists must always grow and shrink together.
     */
    var selectedExampleViews = mutableListOf<View>()
    /**
     * Positions that start out blank; each one gets a chip in layoutWordViews.
     */
    var mOpenIndexList = mutableListOf<Int>()
    /**
     * Maps each position to its shown text: the original piece, a blank marker, or the piece the
     * user picked.
     */
    var mAnswerMap = HashMap<Int, String>()
    /**
     * Positions filled by the user, in the order they were filled; the last entry is the one
     * undoLastFill removes.
     */
    var mAnswerOrder = ArrayList<Int>()
    var type = EXAMPLE_TYPE.TYPE_NORMAL


    val onQuizItemClick: OrderingSub.OrderingListener = object : OrderingSub.OrderingListener {
        override fun onItemSelected(view: View, selectedWord: String) {
            fillBlank(view, selectedWord)
        }
    }

    /**
     * Picks how many positions to blank from the difficulty: EASY or fewer than two pieces gives
     * 1; NORMAL gives count/2 when count > 3, else 2 (8 pieces give 4); any other difficulty gives
     * count capped at 9.
     */
    private fun setOpenBlank(count : Int) {
        try {
            val box = RandomBox(count)
            val difficulty = QuizUtil.getDifficulty()

            val openCount = when {
                difficulty == QuizUtil.Difficulty.EASY -> {
                    1
                }
                mSplitCount < 2 -> {
                    1
                }
                difficulty == QuizUtil.Difficulty.NORMAL -> {
                    if (count  > 3) count / 2 else 2
                }
                else -> {
                    if (count > 9) 9 else count
                }
            }

            mOpenIndexList = box.sample(openCount).toMutableList()
            // Unblanked positions show the original piece and blanked ones show the marker, which
            // depends on spellingQuiz, so splitWords must run before this.
            for(i in 0 until mSplitCount) {
                if(mOpenIndexList.contains(i).not())
                    mAnswerMap.put(i, mOriginalList[i])
                else
                    mAnswerMap.put(i, if(spellingQuiz) spacedBlankMarker else blankMarker)
            }
        }
        catch (e : Exception) {
            // If anything throws, the error is only printed and mAnswerMap may be left partly
            // filled.
            e.printStackTrace()
        }
    }

    /**
     * Writes the piece into the first blank found and records both the position and the chip, so
     * undo and verify can roll it back.
     */
    fun fillBlank(view: View, part: String) {
        // The search starts at the most recently filled position, not at 0.
        var startIndex = if(mAnswerOrder.size > 0) mAnswerOrder[mAnswerOrder.size - 1] else 0
        for(i in startIndex until mSplitCount) {
            if(TextUtils.equals(mAnswerMap[i], if(spellingQuiz) spacedBlankMarker else blankMarker)) {
                mAnswerMap[i] = part
                mAnswerOrder.add(i)
                selectedExampleViews.add(view)

                refreshAnswerText()
                updateViewStates()

                return
            }
        }
    }

    /**
     * Finds an enabled chip whose text equals the piece; with duplicates, the last match in
     * insertion order wins. Nothing happens when no chip matches.
     */
    fun fillBlankByText(part: String) {
        var view : TextView? = null

        exampleViews.forEach {
            if(TextUtils.equals(it.text.toString(), part) && it.isEnabled) {
                view = it
            }
        }

        if(view != null) {
            fillBlank(view!!, part)
        }
    }

    /**
     * Restores the marker at the last filled position and drops its chip from the selected list;
     * returns false when nothing has been filled.
     */
    fun undoLastFill() : Boolean {
        if(mAnswerOrder.size > 0) {
            val index = mAnswerOrder[mAnswerOrder.size - 1]
            mAnswerMap[index] = if(spellingQuiz) spacedBlankMarker else blankMarker
            mAnswerOrder.removeAt(mAnswerOrder.size - 1)
            selectedExampleViews.removeAt(selectedExampleViews.size - 1)

            refreshAnswerText()
            updateViewStates()
            return true
        }
        else {
            return false
        }
    }

    /**
     * Example: pieces [I, like, tea] with positions 1 and 2 open, filled as tea then like. At i=1
     * the mismatch clears both answers, position 1 becomes blank, clearCount is 1, and "like" is
     * filled back in. If every position matches, nothing changes.
     */
    fun verifyAnswer(v: View) {
        var clearCount = 0

        for(i in 0 until mSplitCount) {
            if(TextUtils.equals(mOriginalList[i], mAnswerMap[i]).not()) {
                // Walks backward so that removeAt(j) does not shift entries that are still to be
                // visited, and keeps the two parallel lists aligned.
                for(j in mAnswerOrder.size - 1 downTo  0) {
                    val index = mAnswerOrder[j]
                    if(index >= i) {
                        mAnswerMap[index] = if(spellingQuiz) spacedBlankMarker else blankMarker
                        mAnswerOrder.removeAt(j)
                        selectedExampleViews.removeAt(j)
                    }
                }
                refreshAnswerText()
                updateViewStates()
            }

            // 처음 빈칸 위치로 등록
            if(TextUtils.equals(mAnswerMap[i], if(spellingQuiz) spacedBlankMarker else blankMarker)) {
                clearCount = i
                break
            }
        }

        // 빈칸이 남아 있다면 채워줌 (정답 아닌 진짜 정답)
        if(hasEmptyBlank()) {
            // clearCount is the first blank found above; when the loop ran to the end without
            // breaking, it stays 0.
            fillBlankByText(mOriginalList[clearCount])
            Popup.init()
        }
    }

    /**
     * Only open positions are checked, since the other positions always hold their original text.
     */
    fun hasEmptyBlank() : Boolean {
        for(i in mOpenIndexList) {
            if(TextUtils.equals(mAnswerMap[i], if(spellingQuiz) spacedBlankMarker else blankMarker)) {
                return true
            }
        }
        return false
    }


    /**
     * Multi-character pieces get a wrap-content width, while single characters get a 42dp square;
     * both are 42dp tall.
     */
    fun createWordView(part: String): TextView
    {
        val view = TextView(context)

        view.gravity = Gravity.CENTER
        var llp = if(part.length > 1)
            LinearLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, dpToPx(42), 0f)
        else
            LinearLayout.LayoutParams(dpToPx(42), dpToPx(42), 0f)

        llp.setMargins(dpToPx(5), dpToPx(5), dpToPx(5), dpToPx(5))
        view.setPadding(dpToPx(8), dpToPx(8), dpToPx(8), dpToPx(8))
        view.layoutParams = llp
        TextUtil.applyFont(view, "sans-serif-medium")
        view.textSize = 18f

        view.text = part
        // Clicks go through onQuizItemClick, so a chip fills a blank with its own text.
        view.onThrottleClick {
            onQuizItemClick.onItemSelected(it, (it as TextView).text.toString())
        }

        view.setBackgroundResource(R.drawable.button_little_round_theme2)
        view.setTextColor(resources.getColorStateList(R.color.text_light, null))

        return view
    }
    /**
     * Blanks must be chosen before the answer text and the chip states are refreshed.
     */
    fun initBlanks(count : Int) {
        setOpenBlank(count)
        refreshAnswerText()
        updateViewStates()
    }
    /**
     * Clears all quiz state and child views first, so a reload never mixes pieces from an earlier
     * example.
     */
    fun loadExample(example : String, exampleMeaning : String) {
        mSplitCount = 0
        mOriginalList.clear()
        exampleViews.clear()
        selectedExampleViews.clear()
        mOpenIndexList.clear()
        mAnswerMap.clear()
        mAnswerOrder.clear()

        removeAllViews()   // 새로고침

        // Normal and voice types quiz the example and TYPE_MEAN quizzes its meaning; other types,
        // or empty text, leave the view empty.
        when(type) {
            EXAMPLE_TYPE.TYPE_NORMAL, EXAMPLE_TYPE.TYPE_VOICE -> {
                if(example.isNotEmpty()) {
                    mOriginalList = splitWords(example).filter { it.isNotBlank() }.toMutableList()

                    mSplitCount = mOriginalList.size
                    initBlanks(mSplitCount)
                    layoutWordViews()       // 단어 분할 보여주기
                }
            }
            EXAMPLE_TYPE.TYPE_MEAN -> {
                if(exampleMeaning.isNotEmpty()) {
                    mOriginalList = splitWords(exampleMeaning).filter { it.isNotBlank() }.toMutableList()

                    mSplitCount = mOriginalList.size
                    initBlanks(mSplitCount)
                    layoutWordViews()       // 단어 분할 보여주기
                }
            }
            else -> {}
        }
    }
    
    /**
     * Keeps the current type and exampleQuiz unchanged.
     */
    fun setExample(example: String, exampleMeaning : String, listener: ((SpannableStringBuilder, Boolean) -> Unit)?) {
        this.listener = listener
        loadExample(example, exampleMeaning)
    }

    fun setExampleWithType(type: EXAMPLE_TYPE, example: String, exampleMeaning : String, listener: ((SpannableStringBuilder, Boolean) -> Unit)?) {
        this.exampleQuiz = true
        this.type = type
        this.listener = listener
        loadExample(example, exampleMeaning)
    }

    fun splitWords(originStr: String) : MutableList<String> {
        if(originStr.indexOf(" ") > 0) {
            spellingQuiz = false
            return originStr.split(" ").toMutableList()
        }
        else {
            spellingQuiz = true
            // split("") gives empty strings at both ends; the filter removes them along with any
            // space characters.
            return originStr.split("").filter { it.isNotBlank() }.toMutableList()
        }
    }

    /**
     * Builds one wrapping, centred row of chips in mOpenIndexList order and adds it as the only
     * child.
     */
    fun layoutWordViews() {
        var layout = FlexboxLayout(context)
        layout.flexWrap = FlexWrap.WRAP    // 줄 바꿈 유무
        layout.justifyContent = JustifyContent.CENTER

        if(spellingQuiz) {
            for(i in mOpenIndexList.indices) {
                val str = mOriginalList[mOpenIndexList[i]]
                if(!TextUtils.isEmpty(str)) {
                    var view = createWordView(str)
                    layout.addView(view)
                    exampleViews.add(view)
                }
            }
        }
        else {
            for(i in mOpenIndexList.indices) {
                var view = createWordView(mOriginalList[mOpenIndexList[i]])
                layout.addView(view)
                exampleViews.add(view)
            }
        }

        addView(layout)
    }

    /**
     * Rebuilds the whole answer from mAnswerMap on each call, so no earlier text is carried over
     * between calls.
     */
    fun refreshAnswerText() {
        val result = SpannableStringBuilder()
        var isFinish = false

        for(index in 0 until mSplitCount) {
            val string = mAnswerMap[index]

            if(TextUtils.equals(if(spellingQuiz) spacedBlankMarker else blankMarker, string)) {
                val color =
                    if(exampleQuiz) resources.getColor(R.color.quiz_blank_light, null)
                    else resources.getColor(R.color.talk_blank, null)

                val fcs: ForegroundColorSpan = ForegroundColorSpan(color)
                result.append(string, fcs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                isFinish = true
            }
            else {
                // Pieces picked by the user are left unstyled, while pieces that were never
                // blanked get the dark colour.
                if(mAnswerOrder.contains(index)) {
                    result.append(string)
                }
                else {
                    val fcs: ForegroundColorSpan = ForegroundColorSpan(resources.getColor(R.color.review_txt_dark_color, null))
                    result.append(string, fcs, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            if(spellingQuiz.not())
                result.append(" ")
        }


        CLog.e("Answer Text: $result, answerMap : ${mAnswerMap.size}, $mSplitCount ")
        listener?.invoke(result, isFinish.not())
    }

    /**
     * Enables all chips first and then disables the chosen ones, so a chip freed by undo or verify
     * becomes tappable again.
     */
    fun updateViewStates() {
        exampleViews.forEach { it.isEnabled = true }
        selectedExampleViews.forEach { it.isEnabled = false }
    }

    companion object {
        /**
         * A position counts as empty exactly when its text equals the marker for the current mode.
         */
        const val blankMarker = "___"
        const val spacedBlankMarker = " _ "
    }
}
