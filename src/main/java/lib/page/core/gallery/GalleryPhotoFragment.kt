/*
 * Shows the gallery's photos as a paged grid and adjusts the layout to the current photo selection
 * and media access scope. The view model is shared at activity scope, and its album id, event flow
 * and selection list drive the coroutines started in onViewCreated: a new album id swaps the
 * paging stream, a refresh event reloads it, and selection changes move the shortcut padding. The
 * camera result callback reloads albums on success. The binding and every view-bound coroutine
 * live only between onCreateView and onDestroyView.
 */
package lib.page.core.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import lib.page.core.BaseFragment
import lib.page.core.R
import lib.page.core.databinding.LayoutGalleryPhotoBinding
import lib.page.core.util.CLog
import lib.page.core.util.CameraPreviewActivity
import lib.page.core.util.MediaAccessScope
import lib.page.core.util.getMediaAccessScope
import lib.page.core.util.onThrottleClick

/**
 * 사진 목록을 그리드 형태로 표시하는 Fragment.
 */
class GalleryPhotoFragment: BaseFragment() {
   /**
    * Non-null only from onCreateView until onDestroyView; reading binding outside that window
    * throws a NullPointerException through the !! below.
    */
   var _binding: LayoutGalleryPhotoBinding? = null
   val binding get() = _binding!!

    /**
     * Scoped to the activity, so every fragment of that activity that asks for it this way gets
     * the same instance, and the factory runs only when none exists yet.
     */
    val viewModel: GalleryViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                GalleryViewModel(GalleryRepository()) as T
        }
    }

    /**
     * Created on first use and kept as a fragment field, so one adapter is reused when the view is
     * destroyed and recreated.
     */
    val adapter by lazy { GalleryPagingDataAdapter(viewModel) }

    /**
     * Registered while the fragment is being constructed, because activity result launchers must
     * be registered before the fragment is created.
     */
    val activityCameraResultLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                // Runs only when the result is RESULT_OK and carries an intent; the album list is
                // fetched again.
                viewModel.fetchAlbums(requireContext())
                it.getStringExtra("data_url")
            }
        }
    }

    fun launchCamera() {
        val intent = Intent(activity, CameraPreviewActivity::class.java)
        // The outcome arrives in the callback of activityCameraResultLaunch above.
        activityCameraResultLaunch.launch(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        CLog.d("onCreateView")
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = LayoutGalleryPhotoBinding.inflate(inflater, container, false)
        // Binding observers follow the view's lifecycle, not the fragment's, which may outlive its
        // view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** album paging */
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ ->  }) {
            // Each new album id cancels the previous paging flow and starts one for that album;
            // collectLatest likewise drops an unfinished submitData when newer paging data
            // arrives.
            viewModel.albumId.flatMapLatest {
                viewModel.repository.getPagedImages(requireContext(), it, viewModel.handler)
            }.catch {
            }.cachedIn(viewLifecycleOwner.lifecycleScope)
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    adapter.submitData(it)
               }
        }

        /** photo paging trigger */
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> }) {
            // Collected only while the view lifecycle is at least STARTED; RefreshPagingEvent
            // makes the adapter reload from its paging source.
            viewModel.eventFlow.flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .flowOn(Dispatchers.Main)
                .collect {
                when (it) {
                    GalleryViewModel.StateEventFlow.RefreshPagingEvent -> {
                        adapter.refresh()
                    }
                    else -> Unit
                }
            }
        }

        binding.rcView.adapter = adapter

        binding.rcView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                recyclerView.canScrollVertically(1)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //Scroll offset: 수직: 아래로 스크롤할 때 증가함. 수평: 오른쪽으로 스크롤할 때 증가함.
                val verticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                //Visible content extent: 스크롤뷰의 표시된 부분의 크기를 나타냄.
                val verticalScrollExtent = recyclerView.computeVerticalScrollExtent()
                //Total content extent: 스크롤뷰의 전체 컨텐츠 크기를 나타냄(스크롤할 수 있는 범위).
                val verticalScrollRange = recyclerView.computeVerticalScrollRange()
            }
        })

        /** partial access shortcut position */
        (binding.rcView.layoutManager as GridLayoutManager).spanCount
        // Runs on every change of the selection list. An empty list removes the shortcut space. A
        // non-empty list adds it only while the grid's and the bar's top padding are still zero,
        // so later selections don't add it again.
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            viewModel.selectedGalleries.collect { list ->
                if(list.isEmpty()) {
                    binding.partialAccess.setPadding(0, 0, 0, 0)
                    binding.rcView.setPadding(0, 0, 0, 0)
                } else if(binding.rcView.paddingTop == 0 && binding.partialAccess.paddingTop == 0) {
                    if(binding.partialAccess.visibility == View.VISIBLE) binding.partialAccess.setPadding(0, resources.getDimensionPixelOffset(R.dimen.size_gallery_shortcut), 0, 0)
                    else binding.rcView.setPadding(0, resources.getDimensionPixelOffset(R.dimen.size_gallery_shortcut), 0, 0)
                    // Compares the first selected entry's url with the first three loaded items;
                    // on a match the grid scrolls back to position 0.
                    list.firstOrNull()?.apply {
                        adapter.snapshot().apply {
                            if(url == getOrNull(0) || url == getOrNull(1) || url == getOrNull(2)) binding.rcView.smoothScrollToPosition(0)
                        }
                    }
                }
                // Rebinds every cell after each emission of the selection list, whether or not the
                // padding changed.
                adapter.notifyDataSetChanged()
            }
        }

        /** partial access visibility */
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _,_ -> }) {
            // The block runs again on each return to RESUMED, so the bar tracks access changes
            // made while the screen was away; Partial shows it and any other scope hides it, which
            // in turn decides where the selection collector puts its padding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                binding.partialAccess.visibility = when(requireContext().getMediaAccessScope()) {
                    MediaAccessScope.Partial -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

        binding.partialAccess.onThrottleClick {
        }
    }
}
