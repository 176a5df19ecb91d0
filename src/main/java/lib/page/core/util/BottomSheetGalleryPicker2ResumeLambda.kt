/*
 * Starts the picker's launch block in a new main-thread coroutine of the given scope. It then
 * reports the device's current media access scope to the picker's view model.
 */
package lib.page.core.util

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class BottomSheetGalleryPicker2ResumeLambda(
    private val picker: BottomSheetGalleryPicker2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The empty handler swallows any exception thrown by the launched block.
        scope.launch(
            context = Dispatchers.Main + CoroutineExceptionHandler { _, _ -> },
            block = BottomSheetGalleryPicker2LaunchBlock(picker)
        )
        // launch returns at once, so this runs without waiting for the launched block.
        picker._viewModel.onResumed(
            mediaAccessScope = picker.requireContext().getMediaAccessScope()
        )
    }
}
