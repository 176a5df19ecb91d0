/*
 * Produces the model's SharedPreferences into a channel: once at the start, then again whenever
 * one of the five tracked flag keys changes. The listener stays registered until the consumer
 * closes the channel; awaitClose then unregisters it.
 */
package lib.wordbit.games

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

private suspend fun ProducerScope<SharedPreferences>.preferenceChangeProducer(
    model: ChooseGameViewModel
) {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        onTrackedPreferenceChanged(prefs, key)
    }
    model.sharedPreferenceManager
        .registerOnSharedPreferenceChangeListener(listener)

    val initialPrefs = model.sharedPreferenceManager
    // Collectors get an initial value before any preference changes.
    trySend(initialPrefs)

    // Suspends here so the producer stays alive while the listener is registered.
    awaitClose {
        model.sharedPreferenceManager
            .unregisterOnSharedPreferenceChangeListener(listener)
    }
}

private fun ProducerScope<SharedPreferences>.onTrackedPreferenceChanged(
    preferences: SharedPreferences?,
    key: String?
) {
    // Changes to any other key send nothing.
    if (key in listOf(
            "HAS_PLAYED_INFINITE_BEFORE",
            "HAS_PLAYED_TIME_ATTACK_BEFORE",
            "HAS_VISITED_LEADER_BOARD_BEFORE",
            "HAS_PLAYED_WADDLE_BEFORE",
            "HAS_PLAYED_COMMON_MISTAKE_BEFORE"
        )
    ) {
        // trySend does not suspend, so it can be called from the listener callback.
        trySend(preferences!!)
    }
}
