/*
 * Exposes the BGM_ENABLED preference as a cold Boolean flow: each collection first sends the
 * stored value, then forwards later changes to that key through a registered listener until the
 * collector cancels.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import lib.page.core.SharedPreferenceManager

private fun sendBgmChange(
    scope: ProducerScope<Boolean>,
    p: SharedPreferences,
    s: String?,
) {
    // Changes to any other key, and a null key, are ignored.
    if (s != "BGM_ENABLED") return
    scope.trySend(p.getBoolean(s, true))
}

private fun unregisterListener(
    p: SharedPreferences,
    l: OnSharedPreferenceChangeListener,
) {
    p.unregisterOnSharedPreferenceChangeListener(l)
}

private suspend fun ProducerScope<Boolean>.bgmEnabledFlowBody() {
    val p = SharedPreferenceManager.getPrefs()
    // A missing preference reads as true, so music counts as on until set.
    trySend(p.getBoolean("BGM_ENABLED", true))
    val listener =
        OnSharedPreferenceChangeListener { pp, s -> sendBgmChange(this, pp, s) }
    p.registerOnSharedPreferenceChangeListener(listener)
    // awaitClose keeps the producer open and unregisters the listener on cancellation.
    awaitClose { unregisterListener(p, listener) }
}

internal fun WaddleActivity.bgmEnabledFlow(): Flow<Boolean> =
    callbackFlow { bgmEnabledFlowBody() }
