/*
 * Builds the picker's view model from the picker fragment's context. It wires a repository
 * wrapper, a lifecycle camera controller and a camera permission check, each created fresh per
 * call.
 */
package lib.page.core.util

import androidx.camera.view.LifecycleCameraController
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel
import lib.page.core.gallery.GalleryRepository
import lib.page.core.gallery.GalleryRepositoryWrapper
import lib.page.core.gallery.HasCameraPermission

class PickerViewModelFactory(
    private val picker: BottomSheetGalleryPicker2
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored and the result is cast to T. requireContext throws if the picker
        // is not attached, so create must run only after attachment.
        return BottomSheetGalleryPickerViewModel(
            galleryRepositoryWrapper = GalleryRepositoryWrapper(
                context = picker.requireContext(),
                galleryRepository = GalleryRepository()
            ),
            lifecycleCameraController = LifecycleCameraController(picker.requireContext()),
            hasCameraPermission = HasCameraPermission(picker.requireContext())
        ) as T
    }
}
