/*
 * Shows the word levels of the infinite word search or waddle picker, one row per
 * InfinityWordLevel, and reports a tapped row by its level's id. New lists come in through
 * ListAdapter's submitList. DIFF then decides which rows stay, move or change, first by id and
 * then by comparing the whole item.
 */
package lib.wordbit.games.infinity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.databinding.ItemInfinityWordLevelBinding
import lib.wordbit.games.GameUtils

/**
 * The word levels (categories) to pick in infinite word search and waddle: name, most/recently
 * studied marks, and the progress (stage in infinite, solved words in waddle). A click passes the
 * level's id to [onClickLevel].
 */
class InfinityWordLevelAdapter(
    private val onClickLevel: (Int) -> Unit,
    private val type: Type = Type.Infinity,
) : ListAdapter<InfinityWordLevel, InfinityWordLevelAdapter.ViewHolder>(DIFF) {

    enum class Type { Infinity, Waddle }

    class ViewHolder(val binding: ItemInfinityWordLevelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemInfinityWordLevelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val level = getItem(position)
        with(holder.binding) {
            name.text = level.name
            container.isSelected = level.selected
            mostStudied.visibility = if (level.isMostStudied) View.VISIBLE else View.GONE
            recentlyStudied.visibility = if (level.isRecentlyStudied) View.VISIBLE else View.GONE
            // The type is fixed when the adapter is built, so every row shows the same kind of
            // progress.
            levelState.text = when (type) {
                // Stage 4 shows as "Stage 4", and a null stage shows nothing.
                Type.Infinity -> level.stage?.let { "Stage $it" } ?: ""
                // Solved over total, so 7 of 20 shows as "7/20". A level with no words (total 0)
                // shows nothing.
                Type.Waddle -> if (level.totalCount > 0) "${level.correctCount}/${level.totalCount}" else ""
            }
            duration.text = level.duration?.let { GameUtils.formatPlayTime(it) } ?: ""
            // For both types, only stage and duration decide whether the status row shows.
            status.visibility = if (level.stage != null || level.duration != null) View.VISIBLE else View.GONE
            // Each bind sets the listener again with the level bound now, so a recycled row
            // reports its current level.
            root.setOnClickListener { onClickLevel(level.id) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<InfinityWordLevel>() {
            // Rows are matched by id. A changed field, such as selected, makes the contents
            // differ, so that row is rebound where it is.
            override fun areItemsTheSame(oldItem: InfinityWordLevel, newItem: InfinityWordLevel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: InfinityWordLevel, newItem: InfinityWordLevel) = oldItem == newItem
        }
    }
}
