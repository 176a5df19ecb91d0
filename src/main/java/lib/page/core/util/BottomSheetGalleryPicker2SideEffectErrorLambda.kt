/*
 * Ignores every Throwable passed to it for the side-effect flow. It emits nothing to the collector
 * and logs nothing, so such errors are silently dropped.
 */
package lib.page.core.util

import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel

internal class BottomSheetGalleryPicker2SideEffectErrorLambda :
    suspend (FlowCollector<BottomSheetGalleryPickerViewModel.SideEffect>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<BottomSheetGalleryPickerViewModel.SideEffect>,
        t: Throwable,
    ) = Unit
}
