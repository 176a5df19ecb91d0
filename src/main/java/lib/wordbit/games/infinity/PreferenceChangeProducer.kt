/*
 * Turns shared-preference changes into a stream of the whole SharedPreferences object. A listener
 * re-sends the preferences on every change, ignoring which key changed, and is unregistered when
 * the producer closes.
 */
package lib.wordbit.games.infinity

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

private suspend fun ProducerScope<SharedPreferences>.producePreferenceChanges() {
    val pref = SharedPreferenceManager.getPrefs()
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
        sendPreferenceChange(sharedPreferences, key)
    }
    pref.registerOnSharedPreferenceChangeListener(listener)
    // Emits the current state at once, so collectors start populated without waiting for a change.
    trySend(pref)
    awaitClose { pref.unregisterOnSharedPreferenceChangeListener(listener) }
}

private fun ProducerScope<SharedPreferences>.sendPreferenceChange(
    preferences: SharedPreferences,
    key: String?
) {
    trySend(preferences)
}
