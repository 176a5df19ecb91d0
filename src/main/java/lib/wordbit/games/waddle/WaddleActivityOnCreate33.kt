/*
 * Keeps the eraser and bulb counter labels matched to the stored hint counts. onStart emits the
 * current pair first. After that, a callbackFlow re-reads both counts whenever either key changes
 * in the shared preferences. Upstream work runs on the IO dispatcher, while the labels are set in
 * the caller's context. The call stays suspended until the collecting coroutine is cancelled, and
 * cancellation unregisters the listener.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import lib.page.core.SharedPreferenceManager
import lib.wordbit.databinding.LayoutWaddleHintGroupBinding

// Keeps the hint counters of the hint group in sync with the stored counts
suspend fun CoroutineScope.waddleActivityOnCreate33(binding: LayoutWaddleHintGroupBinding) {
    callbackFlow {
        val prefs = SharedPreferenceManager.getPrefs()
        val keys = listOf("WADDLE_ERASER_HINT_COUNT", "WADDLE_BULB_HINT_COUNT")
        // A change to either key re-reads both counts, so each emitted pair carries both current
        // values; a count that is missing reads as 3.
        val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key in keys) {
                // trySend does not suspend, which suits a listener callback; if the channel buffer
                // is full, this update is dropped.
                trySend(
                    Pair(
                        SharedPreferenceManager.getInt("WADDLE_ERASER_HINT_COUNT", 3),
                        SharedPreferenceManager.getInt("WADDLE_BULB_HINT_COUNT", 3)
                    )
                )
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(changeListener)
        // callbackFlow throws if its block returns without awaitClose; this suspends until
        // cancellation and then removes the listener.
        awaitClose {
            prefs.unregisterOnSharedPreferenceChangeListener(changeListener)
        }
    }
        .onStart {
            emit(
                Pair(
                    SharedPreferenceManager.getInt("WADDLE_ERASER_HINT_COUNT", 3),
                    SharedPreferenceManager.getInt("WADDLE_BULB_HINT_COUNT", 3)
                )
            )
        }
        .flowOn(Dispatchers.IO)
        .collectLatest { counts ->
            binding.textEraserCount.text = counts.first.toString()
            binding.textBulbCount.text = counts.second.toString()
        }
}
