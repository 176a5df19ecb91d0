/*
 * Exposes the preferences from SharedPreferenceManager as a cold flow. It emits once on collection
 * and again whenever backgroundImageUris changes, and each collector gets its own listener, which
 * is removed when collection ends.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import lib.page.core.SharedPreferenceManager

private fun notifyIfKeyTracked(
    keys: List<String>,
    scope: ProducerScope<SharedPreferences>,
    preferences: SharedPreferences,
    key: String?
) {
    if (keys.contains(key)) {
        scope.trySend(preferences)
    }
}

private fun unregisterListener(
    preferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener
) {
    preferences.unregisterOnSharedPreferenceChangeListener(listener)
}

fun sharedPreferencesFlow(): Flow<SharedPreferences> = callbackFlow {
    val preferences = SharedPreferenceManager.getPrefs()
    val keys = listOf("backgroundImageUris")
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
        (::notifyIfKeyTracked)(keys, this, sp, key)
    }

    // Sending before registering gives collectors the current state at once; trySend drops the
    // value rather than suspending if the buffer is full.
    trySend(preferences)
    preferences.registerOnSharedPreferenceChangeListener(listener)

    // awaitClose keeps the producer open until cancellation, since callbackFlow throws if its
    // block returns without it.
    awaitClose { (::unregisterListener)(preferences, listener) }
}
