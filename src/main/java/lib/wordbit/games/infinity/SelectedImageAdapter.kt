/*
 * Shows a list of image URL strings in a RecyclerView, one ItemSelectedImageBinding row per
 * string, and passes every row the delete and expand callbacks given to the adapter. Holders get
 * the callbacks when they are created, and the URL when they are bound.
 */
package lib.wordbit.games.infinity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import lib.wordbit.databinding.ItemSelectedImageBinding

class SelectedImageAdapter (
    private val onClickDelete: (String) -> Unit,
    private val onClickExpand: (String) -> Unit
) : ListAdapter<String, SelectedImageAdapter.ViewHolder>(StringDiffUtil()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last given to submitList.
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemSelectedImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onClickDelete,
            onClickExpand
        )
    }

    class ViewHolder(
        private val binding: ItemSelectedImageBinding,
        private val onClickDelete: (String) -> Unit,
        private val onClickExpand: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String) {
            binding.apply {
                this.url = url
                this.onClickDelete = this@ViewHolder.onClickDelete
                this.onClickExpand = this@ViewHolder.onClickExpand
                // Applies the new url at once instead of on the next frame, so a recycled row does
                // not show its previous URL for a frame.
                executePendingBindings()
            }
        }
    }

    class StringDiffUtil : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            // Identity and contents are both plain string equality, so two identical URLs count as
            // the same item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
