package lib.wordbit.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.random.Random
import lib.wordbit.data.AbstractConstants

/**
 * Small helpers of the app: a random index, the app language put on a context's resources
 * before a screen or dialog inflates, and dates counted from today.
 */
object Util {
    /** A random index in 0 until [bound]. */
    @JvmStatic
    fun randomInt(bound: Int): Int = Random.nextInt(bound)

    /** Puts [locale] on the context's resources, so strings looked up afterwards use it. */
    @JvmStatic
    fun applyLocale(context: Context?, locale: Locale?) {
        if (context == null || locale == null) return
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @JvmStatic
    fun applyLanguage(context: Context?, language: String?) {
        if (language != null) applyLocale(context, Locale(language))
    }

    @JvmStatic
    fun setLocale(context: Context?, language: String?) = applyLanguage(context, language)

    /** The app's configuration (its locale) put on the context. */
    @JvmStatic
    fun applyConfig(context: Context?, config: AbstractConstants) = applyLocale(context, config.locale)

    @JvmStatic
    fun applyAppSetting(context: Context?, setting: AbstractConstants) = applyConfig(context, setting)

    /** Today moved by [days] (negative for the past), at the current time of day. */
    @JvmStatic
    fun getDateFromToday(days: Int): Date =
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time

    @JvmStatic
    fun getDateByOffset(days: Int): Date = getDateFromToday(days)
}
