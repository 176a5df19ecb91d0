/*
 * Forwards each page snapshot to the view model's paging adapter. submitData suspends until that
 * snapshot is replaced or collection is cancelled.
 */
package lib.page.core.util

import androidx.paging.PagingData

internal class BottomSheetGalleryPicker2SubmitDataLambda(
    private val picker: BottomSheetGalleryPicker2,
) : suspend (PagingData<GalleryItem>) -> Unit {
    override suspend operator fun invoke(data: PagingData<GalleryItem>) {
        picker._viewModel.adapter.submitData(data)
    }
}
