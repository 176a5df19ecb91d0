/*
 * Feeds lists of ReviewHolderItem into a RecyclerView. Each row is inflated from
 * LayoutReviewItemBinding, wrapped in a ReviewItemHolder that shares the adapter's click callback,
 * and bound by position. The DIFF callback matches rows by the inner item's itemId and redraws a
 * row only when the old and new holder items are not equal.
 */
package lib.wordbit.delivery.review

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import lib.wordbit.AppManager
import lib.wordbit.databinding.LayoutReviewItemBinding

class ReviewItemAdapter(val onItemClick: (isCover: Boolean, index: Int) -> Unit) : ListAdapter<ReviewHolderItem, ReviewItemHolder>(DIFF) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewItemHolder {
        val binding = LayoutReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).also {
            // Every row drops the uncertain button from layout when this app-wide constant is set,
            // so only the other learn-level buttons remain.
            if(AppManager.constants.hideUncertainButton) it.btnUncertain.visibility = View.GONE
        }
        return ReviewItemHolder(binding, onItemClick)
    }

    override fun getItemId(position: Int): Long {
        // The item's id serves as the row id, and the position is used only when that chain yields
        // null.
        return getItem(position)?.item?.itemId?.toLong() ?: position.toLong()
    }

    override fun onBindViewHolder(holder: ReviewItemHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ReviewHolderItem>() {
            override fun areItemsTheSame(oldItem: ReviewHolderItem, newItem: ReviewHolderItem): Boolean {
                return oldItem.item.itemId == newItem.item.itemId
            }

            override fun areContentsTheSame(oldItem: ReviewHolderItem, newItem: ReviewHolderItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
