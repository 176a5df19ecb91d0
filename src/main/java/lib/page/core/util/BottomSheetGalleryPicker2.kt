package lib.page.core.util

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DimenRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import lib.page.core.R
import lib.page.core.databinding.BottomSheetGalleryPickerBinding
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel

/**
 * Bottom sheet that lists the device's images by album, with a camera cell first. Picking an image
 * hands its uri to the listener; the camera cell hands an empty list marked as from the camera.
 */
class BottomSheetGalleryPicker2 : BaseCoreBottomSheetDialog() {

    interface OnImagesSelectedListener {
        fun onImagesSelected(galleryImageUris: List<Uri>, isCameraImage: Boolean)

        /** Told when a needed permission was refused, with the texts to explain it. */
        fun permissionRequest(titleRes: Int, contentRes: Int, okRes: Int)
    }

    sealed class BottomSheetState {
        object Hidden : BottomSheetState()
        data class Sliding(val offset: Float) : BottomSheetState()
    }

    var onImagesSelectedListener: OnImagesSelectedListener? = null
    private var onDismissed: (() -> Unit)? = null
    @DimenRes private var peekHeightRes: Int = 0
    @DimenRes private var columnSizeRes: Int = 0
    private var title: String? = null

    private var _binding: BottomSheetGalleryPickerBinding? = null
    val binding get() = _binding!!

    internal val _viewModel: BottomSheetGalleryPickerViewModel by lazy {
        ViewModelProvider(this, PickerViewModelFactory(this))[BottomSheetGalleryPickerViewModel::class.java]
    }

    /** Asks for storage and camera; the answer reloads the albums. */
    val requestMultiplePermissionsLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.any { !it }) {
                onImagesSelectedListener?.permissionRequest(
                    R.string.gallery_permission_title,
                    R.string.gallery_permission_content,
                    R.string.gallery_permission_ok
                )
            }
            _viewModel.onRefreshAlbums()
            _viewModel.adapter.refresh()
        }

    /** The host opens its camera screen itself, so the camera cell only reports the choice. */
    fun launchCamera() {
        onImagesSelectedListener?.onImagesSelected(galleryImageUris = emptyList(), isCameraImage = true)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetGalleryPickerBinding.inflate(inflater, container, false)
        title?.let { binding.textTitle.text = it }
        val columnPx = if (columnSizeRes != 0) resources.getDimensionPixelSize(columnSizeRes) else 0
        val span = if (columnPx > 0) (resources.displayMetrics.widthPixels / columnPx).coerceAtLeast(1) else 3
        binding.rcView.layoutManager = GridLayoutManager(requireContext(), span)
        binding.rcView.adapter = _viewModel.adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.let { behavior ->
            if (peekHeightRes != 0) behavior.peekHeight = resources.getDimensionPixelSize(peekHeightRes)
            viewLifecycleOwner.lifecycleScope.launch { observeBottomSheet(behavior as BottomSheetBehavior<View>) }
        }
        viewLifecycleOwner.lifecycleScope.launch { pauseBannerAfterDelay() }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED, BottomSheetGalleryPicker2ResumeLambda(this@BottomSheetGalleryPicker2))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            peekHeightRes = it.getInt("peekHeightRes")
            columnSizeRes = it.getInt("columnSizeRes")
            title = it.getString("title")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("peekHeightRes", peekHeightRes)
        outState.putInt("columnSizeRes", columnSizeRes)
        outState.putString("title", title)
    }

    override fun onStart() {
        super.onStart()
        // A sheet restored by the system has no listener unless the host sets one again.
        if (onImagesSelectedListener == null) dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
    }

    class Builder(
        private val listener: OnImagesSelectedListener,
        private val onDismiss: () -> Unit
    ) {
        @DimenRes private var peekHeight: Int = 0
        @DimenRes private var columnSize: Int = 0
        private var title: String? = null

        fun peekHeight(@DimenRes res: Int) = apply { peekHeight = res }
        fun columnSize(@DimenRes res: Int) = apply { columnSize = res }
        fun setTitle(text: String) = apply { title = text }

        fun build(): BottomSheetGalleryPicker2 = BottomSheetGalleryPicker2().also {
            it.onImagesSelectedListener = listener
            it.onDismissed = onDismiss
            it.peekHeightRes = peekHeight
            it.columnSizeRes = columnSize
            it.title = title
        }
    }
}

/**
 * Collects the picker's state, side effects and paged images while it is resumed.
 */
internal class BottomSheetGalleryPicker2LaunchBlock(
    private val picker: BottomSheetGalleryPicker2,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        scope.launch {
            picker._viewModel.container.stateFlow
                .catch(BottomSheetGalleryPicker2StateErrorLambda())
                .collect(BottomSheetGalleryPicker2StateCollector(picker))
        }
        scope.launch {
            picker._viewModel.container.sideEffectFlow
                .catch(BottomSheetGalleryPicker2SideEffectErrorLambda())
                .collect(BottomSheetGalleryPicker2SideEffectCollector(picker))
        }
        scope.launch {
            picker._viewModel.pagedGalleryItems.collect { BottomSheetGalleryPicker2SubmitDataLambda(picker)(it) }
        }
    }
}
