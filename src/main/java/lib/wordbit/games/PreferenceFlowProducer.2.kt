/*
 * Feeds the shared preferences object into a producer scope once at start and again on every
 * change notification. A flow built on it therefore emits the current preferences right away and
 * after each write.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

private class PreferenceFlowProducer {
    suspend operator fun invoke(scope: ProducerScope<SharedPreferences>) {
        val prefs: SharedPreferences = SharedPreferenceManager.getPrefs()
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPrefs, key ->
            sendPreference(scope, changedPrefs, key)
        }

        // The listener is registered before the first send, so no change between the two is
        // missed.
        prefs.registerOnSharedPreferenceChangeListener(listener)
        scope.trySend(prefs)

        // awaitClose suspends until the channel closes or collection is cancelled, then
        // unregisters the listener.
        scope.awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    private fun sendPreference(scope: ProducerScope<SharedPreferences>, prefs: SharedPreferences, key: String?) {
        // trySend does not suspend; if the channel cannot accept the value, the send fails and the
        // result is ignored.
        scope.trySend(prefs)
    }
}
