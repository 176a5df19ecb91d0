package lib.wordbit

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern

/**
 * The rows of a pattern card's infobox: each parsed row of the pattern, its cells joined.
 */
class PatternInfobox(private val container: LinearLayout) {

    fun bindItem(item: Item3) = setItem(item)

    fun setItem(item: Item3) {
        container.removeAllViews()
        val rows = (item.itemData as? ItemDataPattern)?.items ?: emptyList()
        rows.filter { row -> row.any { it.isNotEmpty() } }.forEach { row ->
            container.addView(TextView(container.context).apply {
                text = row.filter { it.isNotEmpty() }.joinToString("  ")
                setTextColor(ThemeManager.getDetailTextColor())
            })
        }
        container.visibility = if (container.childCount == 0) View.GONE else View.VISIBLE
    }
}
