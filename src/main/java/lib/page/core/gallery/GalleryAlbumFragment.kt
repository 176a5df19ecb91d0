/*
 * Shows the gallery's album list in a RecyclerView and reacts to the user's photo selection. The
 * fragment shares a GalleryViewModel with its activity. Its albums flow feeds the list adapter,
 * its selectedGalleries flow drives top padding and scrolling through applySelectedPhotos, and the
 * partial-access banner is rechecked on every resume. The binding exists only between onCreateView
 * and onDestroyView, so each use of binding must fall inside that window.
 */
package lib.page.core.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import lib.page.core.BaseFragment
import lib.page.core.R
import lib.page.core.databinding.LayoutGalleryPhotoBinding
import lib.page.core.util.CLog
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.page.core.util.MediaAccessScope
import lib.page.core.util.ViewExtensions
import lib.page.core.util.onThrottleClick
import lib.page.core.util.getMediaAccessScope

class GalleryAlbumFragment : BaseFragment() {
    /**
     * Cleared in onDestroyView so the fragment does not keep the old view tree after its view is
     * destroyed.
     */
    var _binding: LayoutGalleryPhotoBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding: LayoutGalleryPhotoBinding get() = _binding!!
    /**
     * Scoped to the activity, so the factory runs only when the activity has no GalleryViewModel
     * yet, and sibling fragments share that instance.
     */
    val viewModel: GalleryViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return GalleryViewModel(GalleryRepository()) as T
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CLog.d("onCreateView")
        _binding = LayoutGalleryPhotoBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = GeneralAdapter<AlbumItem>(
            object : DiffUtil.ItemCallback<AlbumItem>() {
                override fun areItemsTheSame(oldItem: AlbumItem, newItem: AlbumItem): Boolean {
                    // Items count as the same only when they are equal under equals.
                    return oldItem == newItem
                }

                override fun areContentsTheSame(oldItem: AlbumItem, newItem: AlbumItem): Boolean {
                    // Contents are compared by their toString text, so a change in any field that
                    // toString prints makes the row rebind.
                    return oldItem.toString() == newItem.toString()
                }
            },
            { viewType, parent -> GeneralViewHolder.create(parent, viewType, viewModel) },
            { R.layout.layout_album_item }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels work on an older list when a newer one arrives. Albums with id
            // 0 are dropped before the list is submitted.
            viewModel.albums.collectLatest { list ->
                val filtered = list.filterNot { it.id == 0L }
                adapter.submitList(filtered)
            }
        }

        binding.rcView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // This collection is not wrapped in repeatOnLifecycle, so it keeps running while the
            // view lifecycle scope is alive, including while the view is stopped.
            viewModel.selectedGalleries.collect { list ->
                applySelectedPhotos(list, adapter)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs again on each resume, so a change in media access made while the view was not
            // resumed is picked up.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                binding.partialAccess.isVisible =
                    requireContext().getMediaAccessScope() == MediaAccessScope.Partial
            }
        }
        binding.partialAccess.onThrottleClick {
        }
    }

    // Offsets the list for the shortcut bar and scrolls to the top when the first
    // selected photo belongs to one of the first three albums.
    private fun applySelectedPhotos(list: List<SelectedPhoto>, adapter: ListAdapter<AlbumItem, *>) {
        // An empty selection clears both top paddings, which lets the next non-empty selection
        // apply the offset again.
        if (list.isEmpty()) {
            binding.partialAccess.setPadding(0, 0, 0, 0)
            binding.rcView.setPadding(0, 0, 0, 0)
        } else if (binding.partialAccess.paddingTop == 0 && binding.rcView.paddingTop == 0) {
            // Only one view gets the shortcut offset: the banner if it is visible, otherwise the
            // list. The paddingTop check above means the offset is applied once per selection run.
            if (binding.partialAccess.isVisible) {
                binding.partialAccess.setPadding(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.size_gallery_shortcut),
                    0,
                    0
                )
            } else {
                binding.rcView.setPadding(
                    0,
                    resources.getDimensionPixelOffset(R.dimen.size_gallery_shortcut),
                    0,
                    0
                )
            }
            // Runs only when the offset was just applied. For example, if the first selected url
            // matches album 1's representUrl, the list scrolls to 0, but a match at album 5 does
            // not scroll.
            list.firstOrNull()?.let { photo ->
                val url = photo.url
                if (url == adapter.currentList.getOrNull(0)?.representUrl) {
                    binding.rcView.smoothScrollToPosition(0)
                } else if (url == adapter.currentList.getOrNull(1)?.representUrl) {
                    binding.rcView.smoothScrollToPosition(0)
                } else if (url == adapter.currentList.getOrNull(2)?.representUrl) {
                    binding.rcView.smoothScrollToPosition(0)
                }
            }
        }
        // Rebinds every row after each selection change, even when the padding stayed the same.
        adapter.notifyDataSetChanged()
    }
}
