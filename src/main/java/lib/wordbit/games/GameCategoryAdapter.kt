/*
 * Shows the game categories as a RecyclerView list of data-bound rows. submitList hands over a new
 * list, which DiffUtil compares with the old one by id and by whole value. Each bound row gets its
 * category and the click callback given at construction.
 */
package lib.wordbit.games

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.databinding.ItemGameSettingGameCategoryBinding

/**
 * The category check list of the game settings; a click goes to [onClickGameCategory].
 */
class GameCategoryAdapter(
    private val onClickGameCategory: (GameCategory) -> Unit
) : ListAdapter<GameCategory, GameCategoryAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ItemGameSettingGameCategoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemGameSettingGameCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * Both variables are set and then flushed at once, so a recycled row never shows the
         * previous category for a frame.
         */
        holder.binding.gameCategory = getItem(position)
        holder.binding.onClickGameCategory = onClickGameCategory
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<GameCategory>() {
            // Same id means same row. A changed selected flag then counts as a content change
            // through equality, so only that row is rebound.
            override fun areItemsTheSame(oldItem: GameCategory, newItem: GameCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: GameCategory, newItem: GameCategory) = oldItem == newItem
        }
    }
}
