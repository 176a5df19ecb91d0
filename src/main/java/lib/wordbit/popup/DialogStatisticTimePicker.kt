package lib.wordbit.popup

import android.content.Context

/** The time of the daily study report, picked like any time of day. */
class DialogStatisticTimePicker(context: Context, time: String?, is24Hour: Boolean) : DialogTimePicker(context, time, is24Hour)
