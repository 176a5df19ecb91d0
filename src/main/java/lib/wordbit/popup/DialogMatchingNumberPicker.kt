package lib.wordbit.popup

import android.content.Context

/** Picks the matching game's repeat interval in hours (1 to 24), starting from the interval in ms. */
class DialogMatchingNumberPicker(context: Context, interval: Long) :
    DialogNumberPicker(context, (interval / ONE_HOUR).toInt(), 1, 24) {
    companion object {
        private const val ONE_HOUR = 60 * 60 * 1000L
    }
}
