/*
 * Wraps shared-preference change callbacks for a single key in a Flow of preference and key pairs,
 * built anew for each collector.
 */
package lib.wordbit.games

import android.content.SharedPreferences

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import lib.page.core.SharedPreferenceManager

internal class PreferenceKeyFlow(private val key: String) {

    // Emits the current preferences once, then again on every change of the key.
    fun toFlow(): Flow<Pair<SharedPreferences, String?>> {
        return callbackFlow {
            val preferences = SharedPreferenceManager.getPrefs()
            val list = listOf(key)
            val listener = PreferenceKeyListener(list, this)
            // Sending before registering means collectors get a value even if the key never
            // changes.
            trySend(preferences to key)
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Keeps the producer open until collection is cancelled, then unregisters the listener
            // so it does not outlive the collector.
            awaitClose(UnregisterPreferenceListener(preferences, listener))
        }
    }
}
