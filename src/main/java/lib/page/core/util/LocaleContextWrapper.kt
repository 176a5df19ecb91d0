/*
 * Builds a Context whose resources use a chosen locale. Each wrap overload copies the current
 * configuration, sets the locale on the copy, may also change the process-wide default Locale, and
 * returns a context created from that copy. The String overload also wraps the result in
 * LocaleContextWrapper. The companion helpers read or write a configuration's locale through the
 * list-based API or the older single locale field.
 */
package lib.page.core.util

import android.annotation.TargetApi
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import java.util.Locale

@StabilityInferred(parameters = 0)
class LocaleContextWrapper(base: Context?) : ContextWrapper(base) {
    companion object {
        @TargetApi(Build.VERSION_CODES.N)
        fun getSystemLocale(config: Configuration): Locale? {
            // Reads only the first, highest-priority entry of the configuration's locale list.
            return config.locales[0]
        }

        @Suppress("DEPRECATION")
        fun getSystemLocaleLegacy(config: Configuration): Locale? {
            return config.locale
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        fun setSystemLocale(config: Configuration, locale: Locale?) {
            config.setLocale(locale)
        }

        @Suppress("DEPRECATION")
        fun setSystemLocaleLegacy(config: Configuration, locale: Locale) {
            config.locale = locale
        }

        fun wrap(context: Context, locale: Locale): Context {
            val config: Configuration = Configuration(context.resources.configuration)
            // Keeps only language and country, so any variant or script on the given locale is
            // dropped.
            val loc = Locale(locale.language, locale.country)
            // This changes the default for the whole process, not just for the returned context.
            Locale.setDefault(loc)
            config.setLocale(loc)
            return context.createConfigurationContext(config)
        }

        fun wrap(context: Context, language: String): ContextWrapper? {
            val config: Configuration = Configuration(context.resources.configuration)
            var sysLocale: Locale?

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                // The check is strictly above N, so on N itself the legacy single-locale field is
                // read instead.
                sysLocale = getSystemLocale(config)
            } else {
                sysLocale = getSystemLocaleLegacy(config)
            }

            // An empty language, or one equal to the current language, leaves the copy unchanged.
            // For example, system "en" with language "en" returns a context with the existing
            // configuration and leaves the default Locale alone.
            if (language != "" && sysLocale?.language != language) {
                val locale: Locale = Locale(language)
                Locale.setDefault(locale)
                setSystemLocale(config, locale)
            }

            return LocaleContextWrapper(context.createConfigurationContext(config))
        }
    }
}
