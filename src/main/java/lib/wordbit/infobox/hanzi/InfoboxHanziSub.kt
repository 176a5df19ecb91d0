/*
 * Builds the hanzi/hanja infobox: a header and up to five linked character rows. Each row shows
 * the item word and its meaning through bindLinkedRow, and its third view shows the reading from
 * getPronunciationOrMainContent. showHanzi sets the lateinit layout, so calling applyModel before
 * it throws.
 */
package lib.wordbit.infobox.hanzi

import android.util.TypedValue
import android.view.ViewGroup
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.infobox.bindLinkedRow
import lib.wordbit.infobox.linkedItems
import lib.wordbit.learning.InfoBoxModel

/**
 * Hanzi/hanja infobox (keys hanzi, hanja, hanzi_word, ss_hanja): the characters of the word as
 * items, each with its reading and meaning.
 */
class InfoboxHanziSub : BaseInfoboxSub {
    lateinit var layout: LayoutInfoboxHanzi
    var key: String = ""

    fun showHanzi(key: String, infoboxData: InfoboxData, parent: ViewGroup) {
        this.key = key
        layout = LayoutInfoboxHanzi(AppManager.getTopActivity()!!)
        parent.addView(layout)
        layout.header_info.text = infoboxData.informationDescription
        // Arrays are ordered row, word, reading, meaning; index 2, the reading view, is filled
        // separately below.
        val rows = listOf(
            arrayOf(layout.item_infobox1, layout.text_content1, layout.text_voice1, layout.text_mean1),
            arrayOf(layout.item_infobox2, layout.text_content2, layout.text_voice2, layout.text_mean2),
            arrayOf(layout.item_infobox3, layout.text_content3, layout.text_voice3, layout.text_mean3),
            arrayOf(layout.item_infobox4, layout.text_content4, layout.text_voice4, layout.text_mean4),
            arrayOf(layout.item_infobox5, layout.text_content5, layout.text_voice5, layout.text_mean5),
        )
        // linkedItems is capped at rows.size (5), so rows[i] never goes out of range.
        infoboxData.linkedItems(rows.size).forEachIndexed { i, item ->
            val r = rows[i]
            // Passing null as the second view stops bindLinkedRow from writing grammar text, so
            // the reading written into r[2] on the next line is the only text that view gets.
            bindLinkedRow(r[0] as android.widget.LinearLayout, r[1] as android.widget.TextView, null,
                r[3] as android.widget.TextView, item)
            (r[2] as android.widget.TextView).text = item.itemData.getPronunciationOrMainContent()
        }
    }

    override fun applyModel(model: InfoBoxModel) {
        // All five character texts are resized in dip, bound or not.
        listOf(layout.text_content1, layout.text_content2, layout.text_content3, layout.text_content4, layout.text_content5)
            .forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat()) }
    }
}
