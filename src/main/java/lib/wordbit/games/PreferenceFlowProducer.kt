/*
 * Sends the app-wide preferences once at the start and again after every change to any key, unlike
 * the tracked-key producer. The listener stays registered until the channel closes.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

private suspend fun ProducerScope<SharedPreferences>.preferenceFlowProducer() {
    val sharedPreferences = SharedPreferenceManager.prefs

    val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        trySend(prefs)
    }
    sharedPreferences.registerOnSharedPreferenceChangeListener(prefsListener)

    trySend(sharedPreferences)

    // Unregisters the listener when the channel closes.
    awaitClose {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefsListener)
    }
}
