/*
 * Provides the same watch as an extension on a producer scope whose channel the caller supplies,
 * for example from callbackFlow. It sends the preferences at once and again on each
 * backgroundImageUris change.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

private fun List<String>.sendIfKeyWatched(
    scope: ProducerScope<SharedPreferences>,
    preferences: SharedPreferences,
    key: String?,
) {
    // A null key is never in the list, so nothing is sent for it.
    if (this.contains(key)) {
        scope.trySend(preferences)
    }
}

private fun SharedPreferences.unregisterListener(listener: OnSharedPreferenceChangeListener) {
    unregisterOnSharedPreferenceChangeListener(listener)
}

/**
 * Must run inside a producer whose channel stays open; it returns only after the channel closes
 * and the listener has been unregistered.
 */
internal suspend fun ProducerScope<SharedPreferences>.watchBackgroundImageUris() {
    val preferences = SharedPreferenceManager.getPrefs()
    val listener =
        listOf("backgroundImageUris")
            .let { keys ->
                OnSharedPreferenceChangeListener { sharedPreferences, key ->
                    keys.sendIfKeyWatched(
                        scope = this@watchBackgroundImageUris,
                        preferences = sharedPreferences,
                        key = key
                    )
                }
            }
    // The initial send comes before registration, so the first value reflects the state at the
    // moment of collection.
    trySend(preferences)
    preferences.registerOnSharedPreferenceChangeListener(listener)
    // Unregistering here stops a closed channel from receiving further trySend calls through the
    // preferences listener.
    awaitClose {
        preferences.unregisterListener(listener)
    }
}
