package lib.page.core.util

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * List adapter for data-bound rows: each item's layout id is its view type, and the holder binds
 * the item into the layout.
 */
open class GeneralAdapter<T : Any>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val createViewHolder: (viewType: Int, parent: ViewGroup) -> GeneralViewHolder<T>,
    private val getLayoutId: (item: T) -> Int,
) : ListAdapter<T, GeneralViewHolder<T>>(diffCallback) {

    override fun getItemViewType(position: Int): Int = getLayoutId(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder<T> =
        createViewHolder(viewType, parent)

    override fun onBindViewHolder(holder: GeneralViewHolder<T>, position: Int) {
        holder.bind(getItem(position))
    }
}
