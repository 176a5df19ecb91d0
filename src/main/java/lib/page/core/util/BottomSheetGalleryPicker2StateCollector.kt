/*
 * Renders each view model state into the picker's views. It rebuilds the album spinner from the
 * state's albums, selects the state's album and shows the partial-access notice only for partial
 * media access. When the user picks an album, the choice goes back to the view model through
 * onAlbumSelected. The listener is rebuilt on every state so that it reads that state's album
 * list.
 */
package lib.page.core.util

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.R
import lib.page.core.gallery.BottomSheetGalleryPickerViewModel

internal class BottomSheetGalleryPicker2StateCollector(
    private val picker: BottomSheetGalleryPicker2,
) : FlowCollector<BottomSheetGalleryPickerViewModel.State> {
    override suspend fun emit(value: BottomSheetGalleryPickerViewModel.State) {
        picker.binding.header.apply {
            // Cleared first so that swapping the adapter and setting the selection do not reach
            // the old listener.
            onItemSelectedListener = null
            adapter = ArrayAdapter(
                picker.requireContext(),
                R.layout.gallery_spinner_item,
                value.albums
            )
            // If the selected album is missing from the list, indexOf yields -1, and -1 is what
            // gets passed here.
            setSelection(value.albums.indexOf(value.selectedAlbum))
            // The spinner reports the position set above on its next layout; that first report is skipped.
            val initialPosition = selectedItemPosition
            var initialReported = false
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Only the first callback is checked against the initial position; any later
                    // pick of that same position is forwarded.
                    if (!initialReported) {
                        initialReported = true
                        if (position == initialPosition) return
                    }
                    // getOrNull gives null instead of throwing when the position falls outside the
                    // list.
                    picker._viewModel.onAlbumSelected(value.albums.getOrNull(position))
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
        }
        // Every scope other than Partial hides the notice.
        picker.binding.partialAccess.visibility = when (value.mediaAccessScope) {
            MediaAccessScope.Partial -> View.VISIBLE
            else -> View.GONE
        }
    }
}
