/*
 * Shows Item3 entries as white text rows, with tags stripped from each content, and hands a tapped
 * item to onClick.
 */
package lib.wordbit.aichat.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.utils.TagsHandler

/**
 * The other words of the category under an answer; a tap asks about the word.
 */
class WordExampleAdapter(private val onClick: (Item3) -> Unit) :
    ListAdapter<Item3, WordExampleAdapter.Holder>(object : DiffUtil.ItemCallback<Item3>() {
        override fun areItemsTheSame(oldItem: Item3, newItem: Item3) = oldItem.itemId == newItem.itemId
        /**
         * Contents are compared by itemId as well, so an item whose content changes under the same
         * id is not rebound by a diff.
         */
        override fun areContentsTheSame(oldItem: Item3, newItem: Item3) = oldItem.itemId == newItem.itemId
    }) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    // setPadding takes pixels, so this inset does not scale with screen density.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(24, 16, 24, 16)
        setTextColor(android.graphics.Color.WHITE)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        // Only the displayed text is stripped, and onClick still receives the item as it was
        // submitted.
        holder.text.text = TagsHandler.removeTags(item.content)
        holder.text.onThrottleClick { onClick(item) }
    }
}
