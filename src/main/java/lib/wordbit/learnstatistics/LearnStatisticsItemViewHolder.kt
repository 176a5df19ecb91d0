/*
 * Fills one statistics row with a word and its meaning, both passed through TagsHandler.applyTags,
 * and turns a throttled tap on the row into an itemId callback.
 */
package lib.wordbit.learnstatistics

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.onThrottleClick
import lib.wordbit.R
import lib.wordbit.utils.TagsHandler

class LearnStatisticsItemViewHolder(
    itemView: View,
    val onItemClick: (itemId: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    var root: ConstraintLayout = itemView.findViewById(R.id.layout_statistics_recycler)
    var title: TextView = itemView.findViewById(R.id.text_statistics_recycler_title)
    var mean: TextView = itemView.findViewById(R.id.text_statistics_recycler_mean)


    fun bindwithView(data: itemReportRecycler) {
        title.text = TagsHandler.applyTags(data.word)
        mean.text = TagsHandler.applyTags(data.mean)

        // The lambda captures this bind's data, so the itemId sent is that of the entry bound in
        // this call.
        root.onThrottleClick {
            onItemClick.invoke(data.itemId)
        }

    }

}
