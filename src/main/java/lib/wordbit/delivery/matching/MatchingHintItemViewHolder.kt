/*
 * Holds one hint row and looks up its root and title views once. Each bind shows the item's
 * mainContent after TagsHandler processing and sends throttled row clicks to the callback.
 */
package lib.wordbit.delivery.matching

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.ViewExtensions
import lib.wordbit.R
import lib.wordbit.utils.TagsHandler

class MatchingHintItemViewHolder(
    itemView : View, val onItemClick : (Int) -> Unit,
) : RecyclerView.ViewHolder(itemView){
        var root  : ConstraintLayout =itemView.findViewById(R.id.layout_matching_recycler)
        var title : TextView = itemView.findViewById(R.id.text_matching_game)

        fun bindwithView(data: MatchingGameData){
            title.text = TagsHandler.applyTags(data.mainContent)
            // This is reset on every bind, so a recycled row reports the item_id of the data it
            // now shows.
            ViewExtensions.onThrottleClick(root) {
                onItemClick.invoke(data.item_id)
            }
        }
}
