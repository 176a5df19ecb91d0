/*
 * Turns a bottom sheet behavior's callbacks into a flow. The picker view fades while the sheet
 * slides below its collapsed position, and the picker is dismissed once the sheet hides. The call
 * suspends until the collecting coroutine is cancelled.
 */
package lib.page.core.util

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import lib.page.core.util.BottomSheetGalleryPicker2.BottomSheetState

internal suspend fun BottomSheetGalleryPicker2.observeBottomSheet(
    bottomSheetBehavior: BottomSheetBehavior<View>
) {

    // The callback is registered only while this flow is collected, and awaitClose removes it on
    // cancellation.
    callbackFlow<BottomSheetState> {
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    trySend(BottomSheetState.Hidden)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                trySend(BottomSheetState.Sliding(slideOffset))
            }
        }
        bottomSheetBehavior.addBottomSheetCallback(callback)
        awaitClose {
            bottomSheetBehavior.removeBottomSheetCallback(callback)
        }
    }.catch {}.conflate().collectLatest {
        // An offset of -0.25 gives alpha 0.75 and -1 gives 0, while 0 or above keeps alpha 1.
        when (it) {
            is BottomSheetState.Sliding ->
                view?.alpha = if (it.offset < 0f) 1f + it.offset else 1f // fade out for negative offsets

            BottomSheetState.Hidden ->
                dismissAllowingStateLoss()
        }
    }
}
