/*
 * Models gallery entries: an image with its URI and selection flag, or a camera entry with its
 * permission state and controller.
 */
package lib.page.core.util

import androidx.camera.view.LifecycleCameraController

/**
 * Sealed, so a when over GalleryItem can cover Image and Camera without an else branch.
 */
sealed class GalleryItem {
    data class Image(val uri: String, val isSelected: Boolean) : GalleryItem()

    data class Camera(
        val hasCameraPermission: Boolean,
        val lifecycleCameraController: LifecycleCameraController
    ) : GalleryItem()
}
