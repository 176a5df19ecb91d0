/*
 * Turns each one-shot side effect from the gallery view model into an action on the picker
 * fragment: opening the camera, asking for permissions, handing a chosen image to the listener and
 * closing the sheet, or doing nothing. Effects are handled one at a time in the order the flow
 * delivers them. Every branch reads through requireContext, so the picker must still be attached
 * when an effect arrives.
 */
package lib.page.core.util

import android.Manifest
import android.net.Uri
import com.taboola.lightnetwork.utils.PermissionUtils
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel

internal class BottomSheetGalleryPicker2SideEffectCollector(
    private val picker: BottomSheetGalleryPicker2,
) : FlowCollector<BottomSheetGalleryPickerViewModel.SideEffect> {
    override suspend fun emit(value: BottomSheetGalleryPickerViewModel.SideEffect) {
        when (value) {
            // Opens the camera only when permission is already held; otherwise it requests just
            // the camera permission.
            BottomSheetGalleryPickerViewModel.SideEffect.LaunchCamera ->
                when (picker.requireContext().hasCameraPermission) {
                    true -> picker.launchCamera()
                    false -> picker.requestMultiplePermissionsLauncher.launch(
                        arrayOf(Manifest.permission.CAMERA)
                    )
                }
            is BottomSheetGalleryPickerViewModel.SideEffect.SelectImage -> {
                // The single chosen image is wrapped in a one-element list and flagged as not from
                // the camera. If no listener is set, the image is dropped but the sheet still
                // closes.
                picker.onImagesSelectedListener?.onImagesSelected(
                    galleryImageUris = listOf(Uri.parse(value.image.uri)),
                    isCameraImage = false
                )
                // Allows dismissal even after the fragment's state has been saved.
                picker.dismissAllowingStateLoss()
            }
            // These two effects need no action from the picker.
            BottomSheetGalleryPickerViewModel.SideEffect.LoadMoreOrAllowAll -> Unit
            BottomSheetGalleryPickerViewModel.SideEffect.ExpandImage -> Unit
            // Requests storage and camera together only when media access is Denied and the camera
            // permission is missing. If either one is available, opening does nothing here.
            BottomSheetGalleryPickerViewModel.SideEffect.Open ->
                if (picker.requireContext().getMediaAccessScope() == MediaAccessScope.Denied &&
                    !PermissionUtils.isPermissionGranted(picker.requireContext(), Manifest.permission.CAMERA)
                ) {
                    picker.requestMultiplePermissionsLauncher.launch(
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    )
                }
        }
    }
}
