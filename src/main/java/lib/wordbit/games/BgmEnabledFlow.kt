/*
 * Feeds the BGM_ENABLED preference into a producer channel. It sends the current value first (true
 * when unset), resends it whenever that key changes, and unregisters the listener once the channel
 * closes.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

internal suspend fun ProducerScope<Boolean>.bgmEnabledUpdates() {
    val sp = SharedPreferenceManager.getPrefs()
    trySend(sp.getBoolean("BGM_ENABLED", true))
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        sendBgmEnabled(prefs, key)
    }
    sp.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the channel closes, keeping the listener registered until then.
    awaitClose { unregisterListener(sp, listener) }
}

private fun ProducerScope<Boolean>.sendBgmEnabled(
    sp: SharedPreferences,
    key: String?,
) {
    // Changes to other keys, or a null key, are ignored.
    if (key == "BGM_ENABLED") {
        trySend(sp.getBoolean(key, true))
    }
}

private fun unregisterListener(
    sp: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
) {
    sp.unregisterOnSharedPreferenceChangeListener(listener)
}
