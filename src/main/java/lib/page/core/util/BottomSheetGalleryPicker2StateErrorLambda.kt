/*
 * Ignores every Throwable passed to it for the state flow. It emits no fallback state and logs
 * nothing, so such errors are silently dropped.
 */
package lib.page.core.util

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel

internal class BottomSheetGalleryPicker2StateErrorLambda :
    suspend (FlowCollector<BottomSheetGalleryPickerViewModel.State>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<BottomSheetGalleryPickerViewModel.State>,
        t: Throwable,
    ) = Unit
}
