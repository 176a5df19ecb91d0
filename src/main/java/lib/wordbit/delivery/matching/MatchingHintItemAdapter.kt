/*
 * Shows MatchingGameData entries as hint rows in a RecyclerView. It inflates
 * item_matching_recycler for each holder and passes on the click callback, which receives the
 * item_id of the tapped row.
 */
package lib.wordbit.delivery.matching

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R

class MatchingHintItemAdapter(val hintData: List<MatchingGameData>,
                                                   val onItemClick : (Int) -> Unit)
    : RecyclerView.Adapter<MatchingHintItemViewHolder>() {

    override fun getItemCount(): Int = hintData.count()
    override fun onBindViewHolder(holder: MatchingHintItemViewHolder, position: Int) {
        // Each bind registers the click handler again for the data at this position.
        holder.bindwithView(hintData[position])
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchingHintItemViewHolder
            = MatchingHintItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_matching_recycler, parent, false),
        onItemClick
    )

}
