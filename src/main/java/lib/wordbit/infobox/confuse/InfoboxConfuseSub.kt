/*
 * Builds the confusable-words infobox: a header and up to five linked item rows, with no values
 * text. Rows are kept as arrays of views, so each element is cast back to its view type when
 * bound. showConfuse sets the lateinit layout, so it must run before applyModel.
 */
package lib.wordbit.infobox.confuse

import android.util.TypedValue
import android.view.ViewGroup
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.infobox.bindLinkedRow
import lib.wordbit.infobox.linkedItems
import lib.wordbit.learning.InfoBoxModel

/** Infobox of easily confused words: up to five linked items to open. */
class InfoboxConfuseSub : BaseInfoboxSub {
    lateinit var layout: LayoutInfoboxConfuse

    fun showConfuse(infoboxData: InfoboxData, parent: ViewGroup) {
        layout = LayoutInfoboxConfuse(AppManager.getTopActivity()!!)
        parent.addView(layout)
        layout.header_info.text = infoboxData.informationDescription
        // Each array is ordered row, word, grammar, meaning, matching the order of bindLinkedRow's
        // parameters; the indices below depend on it.
        val rows = listOf(
            arrayOf(layout.item_infobox1, layout.text_content1, layout.text_grammer1, layout.text_mean1),
            arrayOf(layout.item_infobox2, layout.text_content2, layout.text_grammer2, layout.text_mean2),
            arrayOf(layout.item_infobox3, layout.text_content3, layout.text_grammer3, layout.text_mean3),
            arrayOf(layout.item_infobox4, layout.text_content4, layout.text_grammer4, layout.text_mean4),
            arrayOf(layout.item_infobox5, layout.text_content5, layout.text_grammer5, layout.text_mean5),
        )
        // The cap of rows.size (5) keeps i inside rows; rows beyond the linked count are left
        // untouched.
        infoboxData.linkedItems(rows.size).forEachIndexed { i, item ->
            val r = rows[i]
            // The casts assume these layout views have these types; any mismatch throws
            // ClassCastException.
            bindLinkedRow(r[0] as android.widget.LinearLayout, r[1] as android.widget.TextView,
                r[2] as android.widget.TextView, r[3] as android.widget.TextView, item)
        }
    }

    override fun applyModel(model: InfoBoxModel) {
        // All five word texts are resized in dip, bound or not.
        listOf(layout.text_content1, layout.text_content2, layout.text_content3, layout.text_content4, layout.text_content5)
            .forEach { it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat()) }
    }
}
