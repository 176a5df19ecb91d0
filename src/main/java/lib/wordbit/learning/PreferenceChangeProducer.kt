/*
 * Feeds SharedPreferences into a producer channel: the current preferences once at the start, then
 * again whenever the watched key changes. invoke must run inside a producer scope such as
 * callbackFlow, where it suspends in awaitClose until the channel closes.
 */
package lib.wordbit.learning

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

class PreferenceChangeProducer(
    private val preferenceKey: String,
) {

    private fun notifyPreferenceChangeIfMatchesKey(

        preferenceKey: String,
        trySend: ProducerScope<SharedPreferences?>,
        sharedPreferences: SharedPreferences,
        key: String?
    ) {
        // A null key never matches, so such callbacks send nothing.
        if (key == preferenceKey) {
            trySend.trySend(sharedPreferences)
        }
    }

    private fun unreg(
        prefs: SharedPreferences,
        listener: OnSharedPreferenceChangeListener
    ) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    suspend operator fun invoke(trySend: ProducerScope<SharedPreferences?>) {
        val prefs = SharedPreferenceManager.getPrefs()
        val listener = OnSharedPreferenceChangeListener { sharedPreferences, key ->
            notifyPreferenceChangeIfMatchesKey(
                preferenceKey,
                trySend,
                sharedPreferences,
                key
            )
        }
        // Sending before registering gives collectors a first value even if the key never changes.
        trySend.trySend(prefs)
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering on close stops any further callbacks.
        trySend.awaitClose { unreg(prefs, listener) }
    }
}
