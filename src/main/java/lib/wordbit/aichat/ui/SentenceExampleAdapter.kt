/*
 * Shows example sentences as plain white text rows and hands a tapped sentence to the onClick
 * callback given at construction. ListAdapter diffs each submitted list with the item callback
 * below.
 */
package lib.wordbit.aichat.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.onThrottleClick
import lib.wordbit.aichat.data.ExampleSentence

/**
 * Example sentences of other words under an answer; a tap asks about the sentence.
 */
class SentenceExampleAdapter(private val onClick: (ExampleSentence) -> Unit) :
    ListAdapter<ExampleSentence, SentenceExampleAdapter.Holder>(object : DiffUtil.ItemCallback<ExampleSentence>() {
        /**
         * Rows match by sentence text alone, so two items with the same text are treated as one
         * row when moves are worked out.
         */
        override fun areItemsTheSame(oldItem: ExampleSentence, newItem: ExampleSentence) = oldItem.sentence == newItem.sentence
        override fun areContentsTheSame(oldItem: ExampleSentence, newItem: ExampleSentence) = oldItem == newItem
    }) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    // setPadding takes pixels, so this inset does not scale with screen density.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        setPadding(24, 16, 24, 16)
        setTextColor(android.graphics.Color.WHITE)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sentence = getItem(position)
        holder.text.text = sentence.sentence
        // Set again on each bind, capturing the sentence bound to this row at that moment.
        holder.text.onThrottleClick { onClick(sentence) }
    }
}
