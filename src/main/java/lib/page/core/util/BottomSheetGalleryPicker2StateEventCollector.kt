/*
 * Handles gallery events for the picker. A refresh event reloads the album list and then the paged
 * images. A return event restarts the picker's own activity class. Every other event is ignored.
 */
package lib.page.core.util

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.gallery.GalleryViewModel

internal class BottomSheetGalleryPicker2StateEventCollector(
    private val picker: BottomSheetGalleryPicker2,
) : FlowCollector<GalleryViewModel.StateEventFlow> {
    override suspend fun emit(value: GalleryViewModel.StateEventFlow) {
        when (value) {
            GalleryViewModel.StateEventFlow.RefreshPagingEvent -> {
                picker._viewModel.onRefreshAlbums()
                // Makes the paging adapter reload its pages from its source.
                picker._viewModel.adapter.refresh()
            }
            GalleryViewModel.StateEventFlow.ReturnToApp ->
                picker.startActivity(
                    Intent(picker.requireContext(), picker.requireActivity()::class.java).apply {
                        // CLEAR_TOP removes any activities above an existing instance of this
                        // class in its task; NEW_TASK allows the start to use or create a separate
                        // task.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }
                )
            else -> Unit
        }
    }
}
