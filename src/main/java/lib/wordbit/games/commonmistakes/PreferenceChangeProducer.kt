/*
 * Turns preference changes into a flow: the producer emits the preferences once at start and again
 * after each change, and unregisters its listener when the flow closes.
 */
package lib.wordbit.games.commonmistakes

import android.content.SharedPreferences

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import lib.page.core.SharedPreferenceManager

internal suspend fun ProducerScope<SharedPreferences>.observePreferenceChanges() {
    val sharedPreferences = SharedPreferenceManager.getPrefs()

    val listener = SharedPreferences.OnSharedPreferenceChangeListener { innerSharedPreferences, _ ->
        forwardPreferenceChange(
            sharedPreferences = innerSharedPreferences,
        )
    }

    sharedPreferences.registerOnSharedPreferenceChangeListener(listener)

    // This first emission gives a collector the current values without waiting for a change.
    trySend(sharedPreferences)

    // Suspends until the channel closes or the collector cancels; the listener stays registered
    // until then.
    awaitClose {
        unregisterListener(
            sharedPreferences = sharedPreferences,
            listener = listener,
        )
    }
}

private fun ProducerScope<SharedPreferences>.forwardPreferenceChange(
    sharedPreferences: SharedPreferences,
) {
    trySend(sharedPreferences)
}

private fun unregisterListener(
    sharedPreferences: SharedPreferences,
    listener: SharedPreferences.OnSharedPreferenceChangeListener,
) {
    sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
}
