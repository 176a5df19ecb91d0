/*
 * Shows the conjugation infobox as a vertical header with the infobox values one per line, then,
 * when the first link parses as a number, a RecyclerView with the conjugation table filled by
 * ConjuAdapter. The layout and adapter are nullable, so reset can drop them and applyModel then
 * does nothing until the next show.
 */
package lib.wordbit.infobox.conju

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.infobox.LayoutInfoboxVertical
import lib.wordbit.learning.InfoBoxModel

/**
 * Conjugation infobox (keys reg, irr): the conjugation table of the verb, read by the conjugation
 * id the infobox links to. reset drops the table of the previous item.
 */
class InfoboxConjuSub : BaseInfoboxSub {
    private var layout: LayoutInfoboxVertical? = null
    private var adapter: ConjuAdapter? = null

    fun show(infoboxData: InfoboxData, parent: ViewGroup) {
        val activity = AppManager.getTopActivity()!!
        val header = LayoutInfoboxVertical(activity)
        header.header_info.text = infoboxData.informationDescription
        header.text_info_content.text = infoboxData.getValues().joinToString("\n")
        parent.addView(header)
        layout = header
        // The link is read as text, then as a double: 12, "12" and "12.0" all give 12. A missing
        // or non-numeric link returns here, leaving only the header.
        val conjuId = infoboxData.getLinks().firstOrNull()?.toString()?.toDoubleOrNull()?.toInt() ?: return
        val conjuAdapter = ConjuAdapter(activity)
        // The adapter loads its data before it is attached to the RecyclerView.
        conjuAdapter.refreshData(conjuId)
        adapter = conjuAdapter
        parent.addView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = conjuAdapter
        })
    }

    fun reset() {
        layout = null
        adapter = null
    }

    override fun applyModel(model: InfoBoxModel) {
        // The textSize setter takes sp, unlike the dip the other infobox subs use. Only the values
        // text follows the model; the table rows keep their size.
        layout?.text_info_content?.textSize = model.mainFontSize.toFloat()
    }
}
