package lib.wordbit.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.R
import lib.wordbit.databinding.ItemLearnlevelBindingImpl
import lib.wordbit.databinding.ItemLearnlevelHeaderBindingImpl

/** The learn-level tab's list: a header with the total and one row per level list. */
class NewLearnLevelAdapter(
    private val onClickMyListCategory: (LearnLevel.Normal) -> Unit,
    private val onDisplayItemCount: (Int, Int) -> Unit,
) : ListAdapter<LearnLevel, RecyclerView.ViewHolder>(DIFF) {

    class HeaderHolder(val binding: ItemLearnlevelHeaderBindingImpl) : RecyclerView.ViewHolder(binding.root)

    class NormalHolder(val binding: ItemLearnlevelBindingImpl) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int = if (getItem(position) is LearnLevel.Header) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) {
            HeaderHolder(ItemLearnlevelHeaderBindingImpl(null, inflater.inflate(R.layout.item_learnlevel_header, parent, false)))
        } else {
            NormalHolder(ItemLearnlevelBindingImpl(null, inflater.inflate(R.layout.item_learnlevel, parent, false)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is LearnLevel.Header -> (holder as HeaderHolder).binding.apply {
                setHeader(item)
                executePendingBindings()
            }
            is LearnLevel.Normal -> (holder as NormalHolder).binding.apply {
                setLearnLevel(item)
                setOnClickLearnLevel { it?.let(onClickMyListCategory); Unit }
                setOnClickItemCount { index, count -> onDisplayItemCount(index, count); Unit }
                executePendingBindings()
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<LearnLevel>() {
            override fun areItemsTheSame(oldItem: LearnLevel, newItem: LearnLevel): Boolean = when {
                oldItem is LearnLevel.Normal && newItem is LearnLevel.Normal -> oldItem.index == newItem.index
                else -> oldItem::class == newItem::class
            }

            override fun areContentsTheSame(oldItem: LearnLevel, newItem: LearnLevel): Boolean = oldItem == newItem
        }
    }
}
