/*
 * Sends the preferences object into the producer channel once at the start, and again whenever
 * either hint count key changes, for as long as the producer stays open.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

suspend fun ProducerScope<SharedPreferences>.observeHintPreferences() {
    val pref = SharedPreferenceManager.getPrefs()
    // 초기값 전송
    trySend(pref)

    val hintKeys = listOf("WADDLE_BULB_HINT_COUNT", "WADDLE_ERASER_HINT_COUNT")
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPref, key ->
        if (key in hintKeys) {
            trySend(changedPref)
        }
    }

    pref.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the channel closes, then removes the listener.
    awaitClose { pref.unregisterOnSharedPreferenceChangeListener(listener) }
}
