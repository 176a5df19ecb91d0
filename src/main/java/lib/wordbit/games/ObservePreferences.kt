package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

/**
 * Sends the preferences once and again on every change, until the flow is closed.
 */
internal suspend fun ProducerScope<SharedPreferences>.observePreferences() {
    val prefs = SharedPreferenceManager.getPrefs()
    val ls = SharedPreferences.OnSharedPreferenceChangeListener { p, _ ->
        trySend(p)
    }
    // Registering before the first send means no change between the two is missed.
    prefs.registerOnSharedPreferenceChangeListener(ls)
    trySend(prefs)
    // Keeps the flow open and unregisters the listener when collection stops.
    awaitClose { prefs.unregisterOnSharedPreferenceChangeListener(ls) }
}
