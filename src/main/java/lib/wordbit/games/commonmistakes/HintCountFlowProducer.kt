/*
 * Sends the shared preferences into a ProducerScope whenever COMMON_MISTAKE_HINT_COUNT changes.
 * The current preferences go out once before the listener is registered, so collectors start with
 * the present count.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

class HintCountFlowProducer {
    private fun ProducerScope<SharedPreferences>.sendIfWatchedKey(
        keys: List<String>,
        preferences: SharedPreferences,
        key: String?
    ) {
        // Any other key, or a null key, sends nothing.
        if (key in keys) trySend(preferences)
    }

    suspend operator fun invoke(scope: ProducerScope<SharedPreferences>) {
        val preferences = SharedPreferenceManager.getPrefs()
        val keys = listOf("COMMON_MISTAKE_HINT_COUNT")
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key -> scope.sendIfWatchedKey(keys, prefs, key) }

        scope.trySend(preferences)
        preferences.registerOnSharedPreferenceChangeListener(listener)

        // The listener stays registered until the channel closes.
        scope.awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

}
