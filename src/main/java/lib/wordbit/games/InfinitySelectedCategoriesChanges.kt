/*
 * Wraps the INFINITY_SELECTED_CATEGORY preference in a cold flow. It registers a listener, emits
 * the current raw string (possibly null), then emits each new value for that key until the
 * collector is cancelled and the listener is removed. Unlike the repository's flows, it sets no
 * dispatcher and parses nothing.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits the stored infinity category JSON now and on every change.
 */
fun GameSettingRepository.infinitySelectedCategoriesChanges(): Flow<String?> {
    return callbackFlow {
        val listener =
            SharedPreferences.OnSharedPreferenceChangeListener { prefs, s ->
                if (s != "INFINITY_SELECTED_CATEGORY") return@OnSharedPreferenceChangeListener

                trySend(prefs.getString("INFINITY_SELECTED_CATEGORY", null))
            }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(preferences.getString("INFINITY_SELECTED_CATEGORY", null))

        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }
}
