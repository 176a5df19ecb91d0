/*
 * Shows a list of itemReportRecycler entries in a RecyclerView, inflating one row per entry and
 * handing the click callback to each holder.
 */
package lib.wordbit.learnstatistics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R

class LearnStatisticsItemAdapter(
    val searchItems: ArrayList<itemReportRecycler>,
    val onItemClick: (itemId: Int) -> Unit
) : RecyclerView.Adapter<LearnStatisticsItemViewHolder>() {
    override fun getItemCount(): Int = searchItems.size
    override fun onBindViewHolder(holder: LearnStatisticsItemViewHolder, position: Int) {
        val item = searchItems[position]
        holder.bindwithView(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LearnStatisticsItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_statisitc_recycler, parent, false)

        // Every holder gets the same onItemClick, so a tap reports the tapped entry's itemId back
        // to whoever built the adapter.
        return LearnStatisticsItemViewHolder(view, onItemClick)
    }
}
