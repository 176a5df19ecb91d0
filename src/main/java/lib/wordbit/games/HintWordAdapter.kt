/*
 * A RecyclerView adapter for HintWord rows that computes list diffs on Dispatchers.Default and
 * treats rows with the same itemId as the same item. When a row's contents change,
 * HintWordDiffUtil returns a Bundle flagging which fields changed, and the payload
 * onBindViewHolder redraws only those parts. If a change touches any other field, it rebinds the
 * whole row. The three click callbacks are handed to every ViewHolder and from there into the data
 * binding.
 */
package lib.wordbit.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import lib.wordbit.databinding.ItemHintWordBinding

class HintWordAdapter(
    private val onItemClick: (HintWord) -> Unit,
    private val onLearnLevelClick: (Int,HintWord) -> Unit,
    private val onFavoriteClick: (HintWord) -> Unit
) : ListAdapter<HintWord, HintWordAdapter.ViewHolder>(
    AsyncDifferConfig.Builder(HintWordDiffUtil())
        .setBackgroundThreadExecutor(Dispatchers.Default.asExecutor())
        .build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHintWordBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, onItemClick, onLearnLevelClick, onFavoriteClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Empty payloads mean a full bind, which the base class routes to the two-argument
        // onBindViewHolder.
        if (payloads.isEmpty()) {
            return super.onBindViewHolder(holder, position, payloads)
        }

        // Several payloads can be merged for one row, so each is applied in turn.
        payloads.forEach {
            when (it) {
                is Bundle -> {
                    val item = getItem(position)

                    // OTHER covers every field apart from learnLevel and isFavorite, such as word
                    // or item3, and falls back to a full bind.
                    if (it.getBoolean(HintWordDiffUtil.DIFF_REASON_OTHER)) {
                        holder.bind(item)
                    }

                    if (it.containsKey(HintWordDiffUtil.DIFF_REASON_LEARN_LEVEL) && it.getBoolean(
                            HintWordDiffUtil.DIFF_REASON_LEARN_LEVEL)) {
                        holder.applyLearnLevel(item.learnLevel)
                    }

                    if (it.containsKey(HintWordDiffUtil.DIFF_REASON_FAVORITE) && it.getBoolean(HintWordDiffUtil.DIFF_REASON_FAVORITE)) {
                        holder.applyFavorite(item.isFavorite)
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    class HintWordDiffUtil : DiffUtil.ItemCallback<HintWord>() {

        /**
         * Matching on itemId alone means that a changed word with the same id is updated in place
         * rather than removed and reinserted.
         */
        override fun areItemsTheSame(oldItem: HintWord, newItem: HintWord): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(oldItem: HintWord, newItem: HintWord): Boolean {
            return oldItem == newItem
        }

        override fun getChangePayload(oldItem: HintWord, newItem: HintWord): Any {
            // Gives the old item the new learnLevel and isFavorite; any remaining difference must
            // be elsewhere. For example, old (1,"a",0,false) and new (1,"b",2,false) give
            // LEARN_LEVEL true, FAVORITE false and OTHER true.
            val otherChanged =
                oldItem.copy(learnLevel = newItem.learnLevel, isFavorite = newItem.isFavorite) != newItem
            return bundleOf(
                DIFF_REASON_LEARN_LEVEL to (oldItem.learnLevel != newItem.learnLevel),
                DIFF_REASON_FAVORITE to (oldItem.isFavorite != newItem.isFavorite),
                DIFF_REASON_OTHER to otherChanged,
            )
        }

        companion object {
            const val DIFF_REASON_LEARN_LEVEL = "DIFF_REASON_LEARN_LEVEL"
            const val DIFF_REASON_FAVORITE = "DIFF_REASON_FAVORITE"
            const val DIFF_REASON_OTHER = "DIFF_REASON_OTHER"
        }
    }

    class ViewHolder(
        private val binding: ItemHintWordBinding,
        private val onItemClick: (HintWord) -> Unit,
        private val onLearnLevelClick: (Int,HintWord) -> Unit,
        private val onFavoriteClick: (HintWord) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun applyFavorite(isFavorite: Boolean) {
            // Keeps the binding's word in step so later clicks report the new value; if no word is
            // bound it stays null, but the button still updates.
            binding.hintWord = binding.hintWord?.copy(isFavorite = isFavorite)
            binding.btnFavorite.isSelected = isFavorite
        }

        fun applyLearnLevel(learnLevel: Int) {
            binding.hintWord = binding.hintWord?.copy(learnLevel = learnLevel)
            bindLearnLevelButtons(binding.learningLevelContainer, learnLevel)
        }

        fun bind(hintWord: HintWord) {
            // Set first so that applyLearnLevel and applyFavorite copy from this item rather than
            // from the row's previous one; executePendingBindings then applies the binding at
            // once, so a recycled row does not briefly show stale data.
            binding.hintWord = hintWord
            binding.onItemClick = onItemClick
            binding.onLearnLevelClick = onLearnLevelClick
            binding.onFavoriteClick = onFavoriteClick
            applyLearnLevel(hintWord.learnLevel)
            applyFavorite(hintWord.isFavorite)
            binding.executePendingBindings()
        }
    }
}
