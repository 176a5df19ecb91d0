package lib.wordbit.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as text in a given pattern (English digits whatever the device locale). */
object TimeUtil {
    @JvmStatic
    fun formatDate(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.ENGLISH).format(date)

    @JvmStatic
    fun format(pattern: String, date: Date): String = formatDate(pattern, date)
}
