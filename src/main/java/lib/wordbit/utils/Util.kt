package lib.wordbit.utils

import android.content.Context
import android.content.res.Configuration
import lib.wordbit.data.AbstractConstants
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

/** Small app helpers: the app's locale on a context, dates counted from today, random picks. */
object Util {
    private val random = Random()

    /** A random index in 0 until bound. */
    @JvmStatic
    fun randomInt(bound: Int): Int = random.nextInt(bound)

    /** Today moved by the given number of days (negative for past days). */
    @JvmStatic
    fun getDateByOffset(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }.time

    fun getDateFromToday(days: Int): Date = getDateByOffset(days)

    /** Makes the context's resources use the locale, so its strings come in the app's language. */
    @Suppress("DEPRECATION")
    fun applyLocale(context: Context, locale: Locale?) {
        if (locale == null) return
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        context.resources.updateConfiguration(config, context.resources.displayMetrics)
    }

    fun applyLanguage(context: Context, language: String?) {
        if (!language.isNullOrEmpty()) applyLocale(context, Locale(language))
    }

    fun setLocale(context: Context, language: String?) = applyLanguage(context, language)

    /** The constants' locale, else their language. */
    fun applyConfig(context: Context, constants: AbstractConstants) {
        if (constants.locale != null) applyLocale(context, constants.locale) else applyLanguage(context, constants.languageCode)
    }

    fun applyAppSetting(context: Context, constants: AbstractConstants) = applyConfig(context, constants)
}
