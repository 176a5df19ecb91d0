/*
 * Streams the BGM_ENABLED preference into a producer channel, defaulting to true: the stored value
 * is sent first, then later changes to that key.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

internal suspend fun ProducerScope<Boolean>.observeBgmEnabled() {
    val prefs = SharedPreferenceManager.getPrefs()

    trySend(prefs.getBoolean("BGM_ENABLED", true))

    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
        if (key == "BGM_ENABLED") {
            trySend(sp.getBoolean(key, true))
        }
    }

    prefs.registerOnSharedPreferenceChangeListener(listener)

    // Suspends until the channel closes or is cancelled, then removes the listener so the
    // preferences no longer hold it.
    awaitClose {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
