package lib.page.core.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.BR
import lib.page.core.R

/**
 * Pages the photo urls of the chosen album into the grid. The "camera" header the repository puts
 * first gets the camera cell; every other url a photo cell, both bound to the gallery view model.
 */
class GalleryPagingDataAdapter(private val viewModel: GalleryViewModel) :
    PagingDataAdapter<String, GalleryPagingDataAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int =
        if (peek(position) == CAMERA) R.layout.layout_camera_item else R.layout.layout_gallery_item

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(BR.data, getItem(position))
        holder.binding.setVariable(BR.vm, viewModel)
        holder.binding.executePendingBindings()
    }

    companion object {
        const val CAMERA = "camera"

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        }
    }
}
