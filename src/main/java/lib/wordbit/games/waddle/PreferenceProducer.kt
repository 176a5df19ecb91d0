package lib.wordbit.games.waddle

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

// Sends the preferences once and again on every change until the channel is closed.
private suspend fun ProducerScope<SharedPreferences>.preferenceProducer() {
    val prefs = SharedPreferenceManager.getPrefs()

    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ -> trySend(prefs) }

    // Registering before the first send means a change made in between is still delivered.
    prefs.registerOnSharedPreferenceChangeListener(listener)
    trySend(prefs)

    // Suspends until the channel closes, then removes the listener.
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
}
