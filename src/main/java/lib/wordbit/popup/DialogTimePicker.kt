/*
 * Builds a time-picker dialog in code, with no layout file. The constructor works out a starting
 * hour and minute from the given string, or from the current time. It then stacks the platform
 * TimePicker over an OK button and sets that as the content. Only the OK button reports a result:
 * it builds a Date for today at the picked hour and minute and dismisses. Callers must set the
 * listener with setOnTimeChanged before OK is tapped, or the pick is silently dropped.
 */
package lib.wordbit.popup

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TimePicker
import lib.wordbit.BaseDialog
import lib.wordbit.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Picks a time of day, starting from the given "yyyy-MM-dd HH:mm" (or "HH:mm") time, or now when
 * that does not parse. OK hands the picked time (today's date) to the listener, with index 0.
 */
open class DialogTimePicker(context: Context, time: String?, is24Hour: Boolean = false) : BaseDialog(context) {

    /**
     * When this is null, OK still dismisses the dialog, but no time is reported.
     */
    private var listener: ((Date, Int) -> Unit)? = null
    protected val picker = TimePicker(context)

    fun setOnTimeChanged(listener: (date: Date, displayIdx: Int) -> Unit) {
        this.listener = listener
    }

    init {
        // The date part of a parsed "yyyy-MM-dd HH:mm" string is discarded and only its hour and
        // minute are copied onto now. For example, "2020-05-01 07:30" starts the picker at 07:30.
        val start = Calendar.getInstance()
        parse(time)?.let {
            val parsed = Calendar.getInstance().apply { this.time = it }
            start.set(Calendar.HOUR_OF_DAY, parsed.get(Calendar.HOUR_OF_DAY))
            start.set(Calendar.MINUTE, parsed.get(Calendar.MINUTE))
        }
        picker.setIs24HourView(is24Hour)
        picker.hour = start.get(Calendar.HOUR_OF_DAY)
        picker.minute = start.get(Calendar.MINUTE)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The dialog has no layout resource, so the opaque white background is set here behind
            // the picker and the button.
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        root.addView(picker)
        root.addView(Button(context).apply {
            setText(R.string.ok)
            setOnClickListener {
                // Seconds and milliseconds are zeroed, so two picks of the same minute on the same
                // day give equal Dates.
                val picked = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, picker.hour)
                    set(Calendar.MINUTE, picker.minute)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }
                // The index passed is always 0 here, whatever was picked.
                listener?.invoke(picked.time, 0)
                dismiss()
            }
        })
        setContentView(root)
    }

    private fun parse(time: String?): Date? {
        if (time.isNullOrEmpty()) return null
        // The patterns are tried in order and the first that parses wins. runCatching turns a
        // ParseException into null, so a string matching neither pattern falls back to the current
        // time.
        for (pattern in listOf("yyyy-MM-dd HH:mm", "HH:mm")) {
            runCatching { SimpleDateFormat(pattern, Locale.US).parse(time) }.getOrNull()?.let { return it }
        }
        return null
    }
}
