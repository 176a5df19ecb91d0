/*
 * Shows the description part of a quiz result block for sentence items. bindResultBlock must run
 * first: it stores the item and view references, hides the description and styles its header and
 * text. bindSentence then shows the container only for SENTENCE items and fills the description
 * from the sentence's sourceText.
 */
package lib.wordbit.quiz.result3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.databinding.LayoutQuizResultDetailSentenceBinding

/**
 * 결과페이지 문장에 대한 서브 정보를 담당하는 클래스
 */
class DetailSentenceSub3 {
    lateinit var binding: LayoutQuizResultDetailSentenceBinding

    private lateinit var resultBlock: ResultBlock3
    private lateinit var data: ResultData
    lateinit var item: Item3
    lateinit var containerDetailSentence : LinearLayout
    lateinit var layoutDescription: LinearLayout
    lateinit var headerDescription: TextView
    lateinit var textDescription: TextView


    private fun applyTheme() {

        ThemeManager.applyDetailHeaderStyle(headerDescription)
        textDescription.setTextColor(ThemeManager.getTextNorColor())
    }

    /**
     * Must run before bindSentence, which reads the lateinit item and container fields set here.
     */
    fun bindResultBlock(resultBlock: ResultBlock3) {
        this.resultBlock = resultBlock
        this.data = resultBlock.resultData
        this.item = data.item
        this.binding = resultBlock.binding.containerRight.containerDetailSentence

        this.containerDetailSentence = binding.root
        this.layoutDescription = binding.layoutDescription
        this.headerDescription = binding.headerDescription
        this.textDescription = binding.textDescrption

        // Hiding here matters because bindDescriptionText only ever sets the description to
        // VISIBLE.
        hideDescription()
        applyTheme()
    }

    private fun hideDescription() {
        layoutDescription.visibility = View.GONE
    }

    // 설명 코멘트 바인딩
    fun bindSentence() {
        // Items of any other type hide the whole sentence container, and their data is never read.
        if (item.type == Item3.TYPE.SENTENCE) {
            containerDetailSentence.visibility = View.VISIBLE
            bindDescriptionText()
        } else {
            containerDetailSentence.visibility = View.GONE
        }
    }
    private fun bindDescriptionText() {
        // The safe cast yields null for non-sentence data, which is treated like empty text, and
        // the description then keeps the GONE state set by hideDescription.
        val text = (item.itemData as? ItemDataSentence)?.sourceText
        if (!text.isNullOrEmpty()) {
            layoutDescription.visibility = View.VISIBLE
            textDescription.text = text
        }
    }
}
