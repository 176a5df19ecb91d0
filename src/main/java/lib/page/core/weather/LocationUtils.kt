package lib.page.core.weather

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Location and the weather screens' formatting: the device's place as a LocationEvent, the
 * temperature unit for the locale, and forecast times shown in the place's own time zone.
 */
object LocationUtils {

    /** Countries that read temperatures in Fahrenheit. */
    private val FAHRENHEIT_COUNTRIES = setOf("US", "LR", "MM", "BS", "BZ", "KY", "PW")

    /**
     * Posts a LocationEvent with the last known place, or with the next fix when there is none.
     * Does nothing without location permission or with every provider off.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) return
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val provider = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstOrNull { lm.isProviderEnabled(it) } ?: return
        val last: Location? = lm.getLastKnownLocation(provider)
        if (last != null) {
            post(last)
        } else {
            LocationManagerCompat.getCurrentLocation(lm, provider, null as android.os.CancellationSignal?, ContextCompat.getMainExecutor(context),
                androidx.core.util.Consumer<Location?> { location -> location?.let { post(it) } })
        }
    }

    private fun post(location: Location) {
        EventBus.getDefault().postSticky(LocationEvent(location.latitude, location.longitude))
    }

    /** 1 when the locale reads Celsius, 0 when it reads Fahrenheit. */
    fun getTempType(): Int = if (Locale.getDefault().country.uppercase() in FAHRENHEIT_COUNTRIES) 0 else 1

    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()

    private fun format(pattern: String, dt: Long, timezoneOffsetSec: Int?): String {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        if (timezoneOffsetSec != null) {
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(Date((dt + timezoneOffsetSec) * 1000L))
        }
        return format.format(Date(dt * 1000L))
    }

    /** "M/d:day" where day is Calendar's day of the week (1 = Sunday … 7 = Saturday). */
    fun convertDate(dt: Long, timezoneOffsetSec: Int? = null): String {
        val calendar = Calendar.getInstance()
        if (timezoneOffsetSec != null) {
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.timeInMillis = (dt + timezoneOffsetSec) * 1000L
        } else {
            calendar.timeInMillis = dt * 1000L
        }
        return format("M/d", dt, timezoneOffsetSec) + ":" + calendar.get(Calendar.DAY_OF_WEEK)
    }

    /** The short weekday name for a day key from convertDate. */
    fun convertDayOfWeek(day: String): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_WEEK, day.toIntOrNull() ?: Calendar.SUNDAY)
        return SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.time)
    }

    /** Sunday red, Saturday blue, other days white. */
    fun convertDayOfWeekColor(day: String): Int = when (day.toIntOrNull()) {
        Calendar.SUNDAY -> Color.parseColor("#ff6b6b")
        Calendar.SATURDAY -> Color.parseColor("#6ba8ff")
        else -> Color.WHITE
    }

    /** The hour of a forecast time, e.g. "15:00". */
    fun convertTime(dt: Long, timezoneOffsetSec: Int? = null): String = format("HH:mm", dt, timezoneOffsetSec)
}
