/*
 * Builds the antonym infobox inside a given parent: header, headword, the infobox values as a
 * comma list, and up to five linked item rows bound through bindLinkedRow. showAntonyms creates
 * and stores the layout, so applyModel must come after it; calling it first throws because the
 * lateinit layout is still unset.
 */
package lib.wordbit.infobox.antonym

import android.util.TypedValue
import android.view.ViewGroup
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.infobox.bindLinkedRow
import lib.wordbit.infobox.linkedItems
import lib.wordbit.learning.InfoBoxModel

/** Antonym infobox: the word, its antonyms, and up to five antonym items to open. */
class InfoboxAntonymSub : BaseInfoboxSub {
    lateinit var layout: LayoutInfoboxAntonym

    fun showAntonyms(word: String, infoboxData: InfoboxData, parent: ViewGroup) {
        // The !! throws when getTopActivity() returns null.
        layout = LayoutInfoboxAntonym(AppManager.getTopActivity()!!)
        parent.addView(layout)
        layout.header_info.text = infoboxData.informationDescription
        layout.text_item_content.text = word
        // Values join as "a, b"; an empty value list leaves this text empty.
        layout.text_link_content.text = infoboxData.getValues().joinToString(", ")
        val rows = listOf(
            Triple(layout.item_infobox1, layout.text_content1, layout.text_mean1) to layout.text_grammer1,
            Triple(layout.item_infobox2, layout.text_content2, layout.text_mean2) to layout.text_grammer2,
            Triple(layout.item_infobox3, layout.text_content3, layout.text_mean3) to layout.text_grammer3,
            Triple(layout.item_infobox4, layout.text_content4, layout.text_mean4) to layout.text_grammer4,
            Triple(layout.item_infobox5, layout.text_content5, layout.text_mean5) to layout.text_grammer5,
        )
        // linkedItems is capped at rows.size (5), so index i always fits rows; with three linked
        // items only rows 1 to 3 are bound and the other two keep their layout state.
        infoboxData.linkedItems(rows.size).forEachIndexed { i, item ->
            val (row, grammar) = rows[i]
            // The grammar view goes in as the second text, so it shows the linked item's word
            // forms.
            bindLinkedRow(row.first, row.second, grammar, row.third, item)
        }
    }

    override fun applyModel(model: InfoBoxModel) {
        // Only the headword and the antonym list follow the model size, in dip; the linked rows
        // keep theirs.
        layout.text_item_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
        layout.text_link_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
    }
}
