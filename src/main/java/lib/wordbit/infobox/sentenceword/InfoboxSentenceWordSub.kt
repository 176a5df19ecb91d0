/*
 * Adds a vertical infobox with the header and the infobox values one per line, and keeps that view
 * so applyModel can resize its value text in dip; before any show call applyModel does nothing.
 */
package lib.wordbit.infobox.sentenceword

import android.util.TypedValue
import android.view.ViewGroup
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.infobox.LayoutInfoboxVertical
import lib.wordbit.learning.InfoBoxModel

/** The words of a sentence card, one per line under the infobox header. */
class InfoboxSentenceWordSub : BaseInfoboxSub {
    private var layout: LayoutInfoboxVertical? = null

    /**
     * Each call adds a new view to parent and replaces the stored one; earlier views stay in the
     * parent but no longer follow applyModel.
     */
    fun showSentenceWords(key: String, infoboxData: InfoboxData, parent: ViewGroup) {
        val view = LayoutInfoboxVertical(AppManager.getTopActivity()!!)
        view.header_info.text = infoboxData.informationDescription
        view.text_info_content.text = infoboxData.getValues().joinToString("\n")
        parent.addView(view)
        layout = view
    }

    override fun applyModel(model: InfoBoxModel) {
        layout?.text_info_content?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
    }
}
