/*
 * Fills the exam-description section of a result block's right panel. bindResultBlock caches the
 * views and the result item, hides the description and applies the theme. It must run first,
 * because every field is lateinit. updateExamVisibility then shows the section only for EXAM items
 * and fills in their description text.
 */
package lib.wordbit.quiz.result3

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred

import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataExam

@StabilityInferred(parameters = 0)
class DetailExamSub3 {
    lateinit var resultBlock: ResultBlock3
    lateinit var resultData: ResultData
    lateinit var item: Item3
    lateinit var containerDetailSentence: LinearLayout
    lateinit var layoutDescription: LinearLayout
    lateinit var headerDescription: TextView
    lateinit var textDescription: TextView

    fun applyTheme() {
        ThemeManager.applyDetailHeaderStyle(headerDescription)
        textDescription.setTextColor(ThemeManager.getTextNorColor())
    }

    fun bindResultBlock(resultBlock: ResultBlock3) {
        this.resultBlock = resultBlock

        containerDetailSentence = resultBlock.binding.containerRight.containerDetailSentence.root
        layoutDescription = resultBlock.binding.containerRight.containerDetailSentence.layoutDescription
        headerDescription = resultBlock.binding.containerRight.containerDetailSentence.headerDescription
        textDescription = resultBlock.binding.containerRight.containerDetailSentence.textDescrption

        resultData = resultBlock.resultData
        // The item is read once, so a later change to resultData's item is not seen until
        // bindResultBlock runs again.
        item = resultData.getItem()

        // Starts hidden, so bindExamDescription only has to show it, never hide it.
        hideLayoutDescription()
        applyTheme()
    }

    fun hideLayoutDescription() {
        layoutDescription.visibility = View.GONE
    }

    /**
     * Non-EXAM items hide the whole container, so the description inside does not matter for them.
     */
    fun updateExamVisibility() {
        if (item.type === Item3.TYPE.EXAM) {
            containerDetailSentence.visibility = View.VISIBLE
            bindExamDescription()
        } else {
            containerDetailSentence.visibility = View.GONE
        }
    }

    fun bindExamDescription() {
        val examData = item.itemData
        // For any itemData that is not ItemDataExam this is null, and TextUtils.isEmpty treats
        // null as empty.
        val resultText =
            if (examData is ItemDataExam) examData.spannableResult
            else null

        val shouldShow = !TextUtils.isEmpty(resultText)
        // An empty result leaves the layout in the GONE state set by bindResultBlock.
        if (shouldShow) {
            layoutDescription.visibility = View.VISIBLE
            textDescription.text = resultText
        }
    }
}
