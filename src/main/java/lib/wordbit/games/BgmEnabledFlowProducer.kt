/*
 * Streams the BGM_ENABLED preference into a producer channel, defaulting to true: the current
 * value is sent first, then each later change to that key, until the channel closes.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

private suspend fun ProducerScope<Boolean>.bgmEnabledFlow() {
    val pref = SharedPreferenceManager.getPrefs()
    trySend(pref.getBoolean("BGM_ENABLED", true))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        when (key) {
            "BGM_ENABLED" -> trySend(
                sharedPreferences.getBoolean(
                    "BGM_ENABLED", true
                )
            )
        }
    }
    pref.registerOnSharedPreferenceChangeListener(listener)
    // Keeps the producer suspended so the listener stays registered, and unregisters it once the
    // channel is closed or cancelled.
    awaitClose {
        pref.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
