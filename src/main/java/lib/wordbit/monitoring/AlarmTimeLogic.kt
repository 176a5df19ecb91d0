package lib.wordbit.monitoring

import java.util.Calendar

/**
 * Times of day as minutes since midnight, for the "HH:mm" ranges of the settings. An end of
 * "00:00" means the end of the day. A text that does not parse gives a range that holds nothing.
 */
object AlarmTimeLogic {
    @JvmStatic
    fun getCurrentTime(): Int {
        val now = Calendar.getInstance()
        return now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
    }

    @JvmStatic
    fun parseTime(time: String, isStart: Boolean): Int {
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull()
        val minute = parts.getOrNull(1)?.trim()?.toIntOrNull()
        if (hour == null || minute == null) return if (isStart) Int.MAX_VALUE else Int.MIN_VALUE
        val minutes = hour * 60 + minute
        return if (!isStart && minutes == 0) 24 * 60 else minutes
    }
}
