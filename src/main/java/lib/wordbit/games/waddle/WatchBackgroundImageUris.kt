/*
 * Sends the preferences object into the channel once at start and again on each change to the
 * background image URI key. The listener is unregistered when the channel closes.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

internal suspend fun ProducerScope<SharedPreferences>.watchBackgroundImageUris() {
    val preferences = SharedPreferenceManager.prefs
    val key = "WADDLE_BACKGROUND_IMAGE_URIS"
    val listener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, changedKey ->
            if (changedKey == key) {
                trySend(preferences)
            }
        }

    // Collectors receive the current state before any change happens.
    trySend(preferences)
    preferences.registerOnSharedPreferenceChangeListener(listener)

    awaitClose {
        preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
