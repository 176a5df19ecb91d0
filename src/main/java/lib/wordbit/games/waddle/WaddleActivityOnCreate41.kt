/*
 * Producer body for a Boolean flow of the show-hint setting. It sends the stored value first (true
 * when unset), then re-sends on each change of that key, and it unregisters the listener once the
 * flow is cancelled.
 */
package lib.wordbit.games.waddle

import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import lib.page.core.SharedPreferenceManager

suspend fun ProducerScope<Boolean>.waddleActivityOnCreate41() { val prefs = SharedPreferenceManager.getPrefs()
            val keys = listOf("WADDLE_SHOW_HINT")
            // The new value is read from the preferences instance handed to the listener.
            val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
                if (key in keys) {
                    trySend(
                        sharedPreferences.getBoolean(
                            "WADDLE_SHOW_HINT",
                            true
                        )
                    )
                }
            }

            // Emit current value
            trySend(
                prefs.getBoolean(
                    "WADDLE_SHOW_HINT",
                    true
                )
            )

            // A change made between the first send and this registration is not reported.
            prefs.registerOnSharedPreferenceChangeListener(changeListener)

            // This will be called when the flow is cancelled
            awaitClose {
                prefs.unregisterOnSharedPreferenceChangeListener(changeListener)
            }}
