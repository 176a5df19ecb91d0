/*
 * Shows a paged gallery grid in a RecyclerView, where each position is a camera tile, an image
 * tile, or a placeholder while paging has not yet loaded the item. getItemViewType maps each item
 * to a ViewType ordinal, and onCreateViewHolder turns that ordinal back into a holder.
 * onBindViewHolder then casts the holder by the same item test, so all three must agree. Clicks
 * leave through the two constructor callbacks, and DIFF_CALLBACK lets paging match old and new
 * items across updates.
 */
package lib.page.core.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lib.page.core.databinding.CardSpecialBinding
import lib.page.core.databinding.LibCoreCardImageBinding

class GalleryItemPagingDataAdapter(
    private val onClickCameraItem: () -> Unit,
    private val onClickImageItem: (GalleryItem.Image) -> Unit,
) :
    PagingDataAdapter<GalleryItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Two images are the same item when their uri matches, even if other fields differ;
         * areContentsTheSame then uses full equality to decide whether that row is rebound. Camera
         * items and mixed pairs use plain equality for identity.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GalleryItem>() {
            override fun areItemsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
                return if (oldItem is GalleryItem.Image && newItem is GalleryItem.Image) {
                    oldItem.uri == newItem.uri
                } else {
                    oldItem == newItem
                }
            }

            override fun areContentsTheSame(oldItem: GalleryItem, newItem: GalleryItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * The ordinal is the view type number given to RecyclerView: Camera 0, Image 1, Placeholder 2.
     * onCreateViewHolder indexes values() with it, so a number outside 0..2 would throw.
     */
    enum class ViewType {
        Camera,
        Image,
        Placeholder
    }
    /**
     * getItem returns null for a position that paging has counted but not yet loaded, which maps
     * to Placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is GalleryItem.Image -> ViewType.Image
            is GalleryItem.Camera -> ViewType.Camera
            null -> ViewType.Placeholder
        }.ordinal
    }

    class CameraViewHolder(private val binding: CardSpecialBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The preview is wired only once a lifecycle owner is found through the view tree. If the
         * view is not attached yet, setup waits for a one-shot attach listener that removes itself
         * on first attach. In both paths nothing is shown unless hasCameraPermission is true.
         */
        fun bind(item: GalleryItem.Camera, onItemClick: () -> Unit) {
            if (itemView.isAttachedToWindow) {
                if (item.hasCameraPermission) {
                    val controller = item.lifecycleCameraController
                    itemView.findViewTreeLifecycleOwner()?.let { controller.bindToLifecycle(it) }
                    binding.cameraPreview.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                    binding.cameraPreview.controller = item.lifecycleCameraController
                    binding.cameraPreview.isVisible = true
                }
            } else {
                itemView.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            itemView.removeOnAttachStateChangeListener(this)
                            if (item.hasCameraPermission) {
                                val controller = item.lifecycleCameraController
                                itemView.findViewTreeLifecycleOwner()?.let {
                                    controller.bindToLifecycle(it)
                                }
                                binding.cameraPreview.implementationMode =
                                    PreviewView.ImplementationMode.COMPATIBLE
                                binding.cameraPreview.controller = item.lifecycleCameraController
                                binding.cameraPreview.isVisible = true
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {}
                    }
                )
            }

            // The click handler is set on every bind whatever the permission state, so the tile
            // stays clickable without a preview.
            binding.itemIcon.onThrottleClick {
                onItemClick()
            }

            binding.executePendingBindings()
        }
    }

    class ImageViewHolder(private val binding: LibCoreCardImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(image: GalleryItem.Image, onClickImageItem: (GalleryItem.Image) -> Unit) {
            Glide.with(binding.itemImage)
                .load(image.uri)
                .into(binding.itemImage)

            binding.root.onThrottleClick {
                onClickImageItem.invoke(image)
            }
            binding.executePendingBindings()
        }
    }

    class PlaceholderViewHolder(private val binding: LibCoreCardImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * onBindViewHolder always passes null here, so Glide gets a null model instead of a uri.
         */
        fun bind(image: GalleryItem.Image?) {
            Glide.with(binding.itemImage)
                .load(image?.uri)
                .into(binding.itemImage)

            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds because the holder was created from the view type that getItemViewType
        // derived from the same item test.
        when (val item = getItem(position)) {
            is GalleryItem.Image -> {
                (holder as ImageViewHolder).bind(item, onClickImageItem)
            }

            is GalleryItem.Camera -> {
                (holder as CameraViewHolder).bind(item, onClickCameraItem)
            }

            null -> {
                holder as PlaceholderViewHolder
                holder.bind(null)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Image and Placeholder inflate the same layout but get different holders, so placeholder
        // tiles get no click handler.
        return when (ViewType.values()[viewType]) {
            ViewType.Image -> ImageViewHolder(
                LibCoreCardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.Camera -> CameraViewHolder(CardSpecialBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.Placeholder -> PlaceholderViewHolder(
                LibCoreCardImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
}
