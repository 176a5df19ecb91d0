package lib.wordbit.infobox

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.utils.UiUtil

/** The items an infobox links to, by the item ids in its links; ids that are not found are skipped. */
internal fun InfoboxData.linkedItems(max: Int): List<Item3> =
    getLinks().mapNotNull { (it as? Number)?.toInt() ?: it?.toString()?.toIntOrNull() }
        .mapNotNull { WordBitItemManager.getItem(it) }
        .take(max)

/**
 * Shows one linked item in a row: the word, its grammar (or reading) and meaning; a tap opens the
 * item in the content popup.
 */
internal fun bindLinkedRow(row: LinearLayout, content: TextView, second: TextView?, mean: TextView, item: Item3) {
    row.visibility = View.VISIBLE
    content.text = item.word
    content.setTextColor(ThemeManager.getDetailTextColor())
    second?.text = (item.itemData as? ItemDataWord)?.let { UiUtil.formatList(it.words, 2) } ?: ""
    mean.text = UiUtil.formatList(item.itemData.meanings, 3)
    mean.setTextColor(ThemeManager.getModelTextColor())
    row.onThrottleClick {
        AppManager.openContentPopup(Bundle().apply {
            putInt("item_id", item.itemId)
            putString("stage", "word_popup")
        })
    }
}
