/*
 * Bridges shared-preference change callbacks into a channel-backed producer.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

// Emits the preferences once, then again on every change until the scope closes.
internal suspend fun ProducerScope<SharedPreferences>.preferenceChanges() {
    val prefs = SharedPreferenceManager.getPrefs()
    val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { changedPrefs, _ ->
            this.trySend(changedPrefs)
        }
    prefs.registerOnSharedPreferenceChangeListener(listener)
    // trySend drops a value instead of suspending when the channel is full, so the callback never
    // blocks.
    trySend(prefs)
    // awaitClose keeps the producer running and removes the listener once collection stops.
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
}
