/*
 * Sends the shared preferences once at start and again whenever the background image URI key
 * changes. It unregisters the listener when the producer closes.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

internal suspend fun ProducerScope<SharedPreferences>.watchBackgroundImageUris() {
    val sp = SharedPreferenceManager.getPrefs()
    val keys = listOf("COMMON_MISTAKE_BACKGROUND_IMAGE_URIS")
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp2, key ->
        if (key in keys) {
            // trySend does not suspend, so it can be called from the listener, and a send that
            // fails is dropped.
            trySend(sp2)
        }
    }
    trySend(sp)
    sp.registerOnSharedPreferenceChangeListener(listener)
    // Suspends until the channel is closed or cancelled, which keeps the listener registered
    // meanwhile.
    awaitClose {
        sp.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
